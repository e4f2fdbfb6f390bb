/*
 * Connects the three view fields of RegisterAccountActivity to views found by resource id inside
 * the given source view; ButterKnife.bind in the activity's onCreate leads to this constructor.
 * Each lookup is required: a missing id or a view of another type fails with an error naming the
 * quoted field.
 */
package com.cyvitia.gx.rider.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class RegisterAccountActivity_ViewBinding implements Unbinder {
    @UiThread
    public RegisterAccountActivity_ViewBinding(RegisterAccountActivity target, View source) {
        target.mInputFirstName = Utils.findRequiredViewAsType(source, R.id.input_first_name, "field 'mInputFirstName'", EditText.class);
        target.mBtnRegisterAccount = Utils.findRequiredViewAsType(source, R.id.btn_register_account, "field 'mBtnRegisterAccount'", Button.class);
        target.mInputIntroduceCode = Utils.findRequiredViewAsType(source, R.id.input_introduce_code, "field 'mInputIntroduceCode'", EditText.class);
    }

    @Override
    public void unbind() {
    }
}
