/*
 * Finds each required view in the given root and assigns it to the matching field of a
 * VerifyPhoneActivity; ButterKnife.bind in onCreate reaches the activity's views through it.
 * findRequiredViewAsType throws if a view with the id is missing or has the wrong type, and puts
 * the quoted field description in the message.
 */
package com.cyvitia.gx.rider.ui;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {

    /**
     * Needs a view tree that already holds the layout, so it only works after setContentView; it
     * must run on the UI thread.
     */
    @UiThread
    public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target, View source) {
        target.mDrawerLayout = Utils.findRequiredViewAsType(source,
                R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source,
                R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTxtPhoneNumber = Utils.findRequiredViewAsType(source,
                R.id.txt_verify_phone_phone_number, "field 'mTxtPhoneNumber'", TextView.class);
        // The code input is found under the id edt_phone_number, not under a code-named id.
        target.mEdtPhoneCode= Utils.findRequiredViewAsType(source,
                R.id.edt_phone_number, "field 'mEdtPhoneCode'", EditText.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source,
                R.id.btn_phone_number_submit, "field 'mBtnSubmit'", Button.class);
        // mLayoutResend and mTxtResend are separate views; initViews wires both to the same click
        // handler.
        target.mLayoutResend = Utils.findRequiredViewAsType(source,
                R.id.layout_verify_phone_resend_code, "field 'mLayoutResend'", LinearLayout.class);
        target.mLayoutCountdown = Utils.findRequiredViewAsType(source,
                R.id.layout_verify_phone_count_down, "field 'mLayoutCountdown'", LinearLayout.class);
        target.mTxtResend = Utils.findRequiredViewAsType(source,
                R.id.txt_verify_phone_resend_code, "field 'mTxtResend'", TextView.class);
        target.mTxtCountdownValue = Utils.findRequiredViewAsType(source,
                R.id.txt_verify_phone_count_down_value, "field 'mTxtCountdownValue'", TextView.class);
        target.mTxtCountdownTitle = Utils.findRequiredViewAsType(source,
                R.id.txt_verify_phone_count_down_title, "field 'mTxtCountdownTitle'", TextView.class);
    }

    /**
     * Clears nothing, so the activity keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
