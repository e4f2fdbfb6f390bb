/*
 * Contract for a controller that is attached to and detached from an Activity and receives its
 * activity results. It manages a sequence of content-fragment steps (previous, current, next and
 * pending) together with a title fragment and a LoginStep view model.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.facebook.accountkit.ui.TitleFragmentFactory;

public interface FlowController {

    void attach(Activity activity);

    void detach(Activity activity);
    void handleResult(int requestCode, int resultCode, Intent data);

    void showTitle(@Nullable TitleFragmentFactory.TitleFragment fragment);

    void hideTitle(@Nullable TitleFragmentFactory.TitleFragment fragment);

    void setPendingStep(@Nullable ContentFragment step);

    ContentFragment getPreviousStep();

    ContentFragment getCurrentStep();

    @Nullable
    ContentFragment getNextStep();

    void setStep(@Nullable ContentFragment step);

    void clearStep(@Nullable ContentFragment step);

    TitleFragmentFactory.TitleFragment getTitleFragment();

    boolean isActive();

    LoginStep getViewModel();
}
