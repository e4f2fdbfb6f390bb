package com.cyvitia.gx.core.util;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.cyvitia.gx.rider.R;

public class SettingsUtils {

    /**
     * Check if the mobile number is valid
     * @param editText      The text edit
     * @param inputLayout   The input layout of the text edit
     * @return              True if valid
     */
    public static boolean validateMobile(Context context, EditText editText, TextInputLayout inputLayout) {
        // Only checks for blank input after trimming; any non-blank text counts as a valid number.
        if (editText.getText().toString().trim().isEmpty()) {
            inputLayout.setError(context.getString(R.string.err_msg_mobile));
            // Moves focus to the first failing field so the user can correct it at once.
            requestFocus(context ,editText);
            return false;
        } else {
            // Turning the error off also clears the message left by an earlier failed check.
            inputLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Check if the name input is valid
     * @param editText      The text edit
     * @param inputLayout   The input layout of the text edit
     * @return              True if valid
     */
    public static boolean validateName(Context context, EditText editText, TextInputLayout inputLayout) {
        if (editText.getText().toString().trim().isEmpty()) {
            inputLayout.setError(context.getString(R.string.err_msg_name));
            requestFocus(context ,editText);
            return false;
        } else {
            inputLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Check if the password input is valid
     * @param editText      The text edit
     * @param inputLayout   The input layout of the text edit
     * @return              True if valid
     */
    public static boolean validatePassword(Context context, EditText editText, TextInputLayout inputLayout) {
        if (editText.getText().toString().trim().isEmpty()) {
            inputLayout.setError(context.getString(R.string.err_msg_password));
            requestFocus(context ,editText);
            return false;
        } else {
            inputLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Check if the introduce code input is valid
     * @param editText      The text edit
     * @param inputLayout   The input layout of the text edit
     * @return              True if valid
     */
    public static boolean validateIntroduceCode(Context context, EditText editText, TextInputLayout inputLayout) {
        int length = editText.getText().toString().trim().length();
        // Empty is allowed because the code is optional; otherwise it needs at least 10
        // characters, with no upper limit.
        if (length > 0 && length < 10) {
            inputLayout.setError(context.getString(R.string.err_msg_introduce_code_length));
            requestFocus(context, editText);
            return false;
        } else {
            inputLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Helper method to request focus
     * @param view The view to focus
     */
    public static void requestFocus(Context context, View view) {
        // The cast needs an AppCompatActivity context; any other context type throws
        // ClassCastException.
        if (view.requestFocus()) {
            ((AppCompatActivity) context).getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
