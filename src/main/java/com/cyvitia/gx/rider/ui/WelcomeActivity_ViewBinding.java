/*
 * Finds the four views WelcomeActivity marks with @BindView in the given root view and assigns
 * them to its public fields. Utils.findRequiredViewAsType fails at once if an id is missing or the
 * view has a different type.
 */
package com.cyvitia.gx.rider.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class WelcomeActivity_ViewBinding implements Unbinder {

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        target.btnGoogleSignIn = Utils.findRequiredViewAsType(source, R.id.btn_google_signIn, "field 'btnGoogleSignIn'", Button.class);
        target.txtSmsSignIn = Utils.findRequiredViewAsType(source, R.id.btn_sms_signIn, "field 'txtSmsSignIn'", TextView.class);
        target.btnFacebookSignIn = Utils.findRequiredViewAsType(source, R.id.btn_facebook_signIn, "field 'btnFacebookSignIn'", Button.class);
        target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressbar'", ProgressBar.class);

    }

    @Override
    public void unbind() {
    }
}
