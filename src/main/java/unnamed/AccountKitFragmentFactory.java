/*
 * Supplies the screens for Account Kit's code-sending step. Start, retry and alternate content are
 * each built once by StaticContentFragmentFactory.a from controller.q() and getLoginStep(), then
 * cached in the public fields. The title depends on controller.l(): email and phone each get their
 * own loading title, and any other value throws. The start and retry setters keep a fragment only
 * when it is a StaticContentFragment, so their getters build one on demand when nothing suitable
 * was set.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.internal.InternalAccountKitError;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.StaticContentFragmentFactory;
import com.facebook.accountkit.ui.TitleFragmentFactory;

public final class AccountKitFragmentFactory extends BaseAccountKitPresenter {
    public StaticContentFragmentFactory.StaticContentFragment alternateFragment;
    public StaticContentFragmentFactory.StaticContentFragment retryFragment;
    public StaticContentFragmentFactory.StaticContentFragment startFragment;
    public TitleFragmentFactory.TitleFragment titleFragment;

    public AccountKitFragmentFactory(AccountKitConfiguration configuration) {
        super(configuration);
    }

    @Override
    public ContentFragment getStartFragment() {
        if (this.startFragment == null) {
            // Goes through the setter; a null result leaves the field null, so the next call tries
            // to build again.
            setStartFragment(StaticContentFragmentFactory.a(this.controller.q(), getLoginStep()));
        }
        return this.startFragment;
    }

    @Override
    public void setSubtitleFragment(@Nullable TitleFragmentFactory.TitleFragment fragment) {
    }

    @Override
    public void setTitleFragment(@Nullable TitleFragmentFactory.TitleFragment fragment) {
        this.titleFragment = fragment;
    }

    @Override
    public void setStartFragment(@Nullable ContentFragment fragment) {
        // Null also fails the instanceof test, so passing null leaves the current start fragment
        // in place rather than clearing it.
        if (!(fragment instanceof StaticContentFragmentFactory.StaticContentFragment)) {
            return;
        }
        this.startFragment = (StaticContentFragmentFactory.StaticContentFragment) fragment;
    }

    @Override
    public void setRetryFragment(@Nullable ContentFragment fragment) {
        // As with the start fragment, null or another fragment type is ignored and the cached
        // retry fragment is kept.
        if (!(fragment instanceof StaticContentFragmentFactory.StaticContentFragment)) {
            return;
        }
        this.retryFragment = (StaticContentFragmentFactory.StaticContentFragment) fragment;
    }

    @Override
    public void setAlternateFragment(@Nullable ContentFragment fragment) {
        if (!(fragment instanceof StaticContentFragmentFactory.StaticContentFragment)) {
            return;
        }
    }

    @Override
    public LoginStep getLoginStep() {
        // Fixed value, so every static fragment this class builds is made for the SENDING_CODE
        // step.
        return LoginStep.SENDING_CODE;
    }

    @Override
    public TitleFragmentFactory.TitleFragment getTitleFragment() {
        if (this.titleFragment == null) {
            int titleResId;
            // Example: an email login gets com_accountkit_email_loading_title; a login type other
            // than EMAIL or PHONE throws an internal-error AccountKitException before any title is
            // cached.
            switch (this.controller.l()) {
                case EMAIL:
                    titleResId = StringResources.com_accountkit_email_loading_title;
                    break;
                case PHONE:
                    titleResId = StringResources.com_accountkit_phone_loading_title;
                    break;
                default:
                    throw new AccountKitException(AccountKitError.b.INTERNAL_ERROR, InternalAccountKitError.p);
            }
            setTitleFragment(TitleFragmentFactory.a(this.controller.q(), titleResId));
        }
        return this.titleFragment;
    }

    @Override
    public ContentFragment getAlternateFragment() {
        if (this.alternateFragment == null) {
            // Assigned straight to the field rather than through setAlternateFragment; once set it
            // is returned on every later call.
            this.alternateFragment = StaticContentFragmentFactory.a(this.controller.q(), getLoginStep());
        }
        return this.alternateFragment;
    }

    @Override
    public ContentFragment getRetryFragment() {
        if (this.retryFragment == null) {
            setRetryFragment(StaticContentFragmentFactory.a(this.controller.q(), getLoginStep()));
        }
        return this.retryFragment;
    }

    @Override
    public void notifyListener() {
        ((LoginFlowCallbacks.Listener) null).onStateChanged(true, this.controller.l());
    }
}
