package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Detects when the soft keyboard becomes visible
 */
public final class KeyboardVisibilityHelper {
    /**
     * Worked value: 100dp, or 148dp from Lollipop on, so 148dp is about 444px at density 3.
     */
    public static final int minKeyboardHeight = 100 + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);

    /**
     * Is the soft keyboard visible
     */
    public boolean keyboardVisible = false;

    /**
     * Listener will be notified when the keyboard appears or changes size
     */
    public KeyboardVisibilityListener listener;

    /**
     * Listener interface for keyboard visibility
     */
    public interface KeyboardVisibilityListener {
        void onVisibilityChanged(Rect keyboardFrame);
    }

    /**
     * Visible frame of the observed view, captured when the keyboard appears
     */
    public final Rect visibleFrame = new Rect();

    /**
     * Last measured visible frame
     */
    public final Rect lastFrame = new Rect();

    /**
     * Temporary (re-usable) rect that will hold current visible frame of window - see
     * getWindowVisibleDisplayFrame
     */
    public final Rect windowFrame = new Rect();

    /**
     * Create a new instance observing the window of the specified view with minimum keyboard height of 100dp
     * (148dp from Lollipop on)
     *
     * @param view    View whose visible frame is reported when keyboard appears
     */
    public KeyboardVisibilityHelper(View view) {
        // Starts observing at construction, and observes while the view is in its window.
        observeLayout(view);
    }

    /**
     * Set new keyboard listener (only 1 listener is currently supported)
     *
     * @param listener listener to be notified of soft keyboard visibility changes
     */
    public void setListener(@Nullable KeyboardVisibilityListener listener) {
        this.listener = listener;
        // Notify if already visible
        if (keyboardVisible && listener != null) {
            listener.onVisibilityChanged(visibleFrame);
        }
    }

    public final void observeLayout(final View view) {
        if (view == null) {
            return;
        }
        final View rootView = view.getRootView();
        if (rootView == null) {
            return;
        }
        final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkKeyboardVisibility(view, rootView);
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                rootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            }
        });
        checkKeyboardVisibility(view, rootView);
    }

    public final void checkKeyboardVisibility(final View view, final View rootView) {
        final int minKeyboardHeightPx = DisplayUtils.dpToPx(rootView.getContext(), minKeyboardHeight);
        rootView.getWindowVisibleDisplayFrame(windowFrame);

        // The keyboard counts as shown when the root view is taller than the visible window frame
        // by at least the minimum, for example 1920 - 1400 = 520px against 444px.
        boolean isVisible = rootView.getHeight() - windowFrame.height() >= minKeyboardHeightPx;
        // Repeats only when the frame changes. keyboardVisible and lastFrame are reset when the
        // keyboard hides, but hiding the keyboard is not reported.
        if (isVisible && !windowFrame.equals(lastFrame)) {
            // The keyboard is newly visible or has changed size
            lastFrame.set(windowFrame);
            view.getGlobalVisibleRect(visibleFrame);
            // Notify if necessary
            keyboardVisible = true;
            if (listener != null) {
                listener.onVisibilityChanged(visibleFrame);
            }
        } else if (!isVisible) {
            keyboardVisible = false;
            lastFrame.setEmpty();
        }
    }
}
