package unnamed;

import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows policy text in a TextView that takes its layout from the fragment's view state. The top
 * and bottom padding are stored in the view-state bundle, so they survive when the view is
 * rebuilt, and they are reapplied whenever the view becomes ready. The text comes from a
 * TextSource and is converted by each subclass's toSpanned. It is refreshed on onStart and
 * onViewReady, once the view, the source and the activity are all present.
 */
public abstract class PolicyTextFragment extends ContentFragment {

    public TextSource textSource;
    public TextView textView;

    public void setContentPaddingBottom(int contentPaddingBottom) {
        // Saves the value first, so a call made before the view exists still takes effect when
        // onViewReady calls applyPadding.
        getViewState().putInt("contentPaddingBottom", contentPaddingBottom);
        applyPadding();
    }

    public void setContentPaddingTop(int contentPaddingTop) {
        getViewState().putInt("contentPaddingTop", contentPaddingTop);
        applyPadding();
    }

    public int getContentPaddingBottom() {
        // Defaults to 0 when no value has been stored.
        return getViewState().getInt("contentPaddingBottom", 0);
    }

    public int getContentPaddingTop() {
        return getViewState().getInt("contentPaddingTop", 0);
    }

    public final void applyPadding() {
        // No-op until onViewReady has bound the text view. Only top and bottom change; left and
        // right keep the view's existing padding.
        if (textView == null) {
            return;
        }
        final int top = getContentPaddingTop();
        final int bottom = getContentPaddingBottom();
        textView.setPadding(textView.getPaddingLeft(), top, textView.getPaddingRight(), bottom);
    }

    public void updateText() {
        // Needs the view, the source and an attached activity. If any one is missing, the old text
        // stays until the next onStart or onViewReady.
        if (textView == null || textSource == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        final String text = textSource.getText();
        final Spanned spanned = toSpanned(text);
        textView.setText(spanned);
    }

    public abstract Spanned toSpanned(String text);

    @Override
    public void onStart() {
        super.onStart();
        updateText();
    }

    @Override
    public View createView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.com_accountkit_fragment_phone_login_text, container, false);
    }

    public void setTextSource(TextSource textSource) {
        // Does not refresh the text itself. A source set later is shown at the next onStart or
        // onViewReady.
        this.textSource = textSource;
    }

    @Override
    public void onViewReady(final View view, final Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        textView = (TextView) view.findViewById(IdResources.com_accountkit_text);
        if (textView != null) {
            textView.setMovementMethod(new PolicyLinkMovementMethod(new PolicyLinkMovementMethod.Listener() {
                @Override
                public void onLinkClicked(final String linkUrl) {
                    ((Analytics.Logger) null).logEvent(AnalyticsEvent.POLICY_LINKS.name(), linkUrl);
                }
            }));
        }
        // Applies saved padding and current text now that textView is bound.
        applyPadding();
        updateText();
    }

    public interface TextSource {
        String getText();
    }
}
