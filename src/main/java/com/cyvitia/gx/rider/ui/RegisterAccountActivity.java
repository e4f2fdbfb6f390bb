/*
 * Collects a first name and an optional introduce code, then registers the current user with the
 * server. A click runs attemptRegister, which checks the name and shows the shared wait dialog. An
 * empty code goes straight to submitRegistration; otherwise verifyIntroduceCode runs first and
 * continues only if the server accepts the code. On success the returned user and access token
 * replace those in AppState, the token is saved to session preferences, and the home map opens in
 * a fresh task. Each request callback dismisses the one progress dialog.
 */
package com.cyvitia.gx.rider.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cyvitia.gx.core.SessionSharedPreferences;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.products.ride.home.HomeMapActivity;

import unnamed.AppState;
import unnamed.LoginResponse;
import unnamed.GxConfig;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;
import unnamed.CommentResponse;

/**
 * Completes account registration with a first name and an optional introduce code.
 */
public class RegisterAccountActivity extends BaseActivity {

    /**
     * Filled by the view binding when onCreate calls ButterKnife.bind, so these are null until
     * then.
     */
    public EditText mInputFirstName;
    public Button mBtnRegisterAccount;
    public EditText mInputIntroduceCode;

    /**
     * One non-cancelable wait dialog is shared by both requests; it is created in onCreate, so it
     * exists before any click or callback uses it.
     */
    public ProgressDialog progressDialog5;

    /**
     * Captured on each click by attemptRegister and read later by submitRegistration; an empty
     * introduceCode means the user gave none.
     */
    public String firstName = "";
    public String introduceCode = "";

    /**
     * Carries no extras; the screen reads everything it needs from AppState.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, RegisterAccountActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_account);

        // Must follow setContentView so the bound views exist in the inflated layout.
        ButterKnife.bind(this);

        initProgressDialog();
        mBtnRegisterAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptRegister();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so for social accounts any name the user typed is replaced again
        // by the stored first name.
        prefillAccountName();
    }

    /**
     * Only a SUCCESS status whose result is true leads on to registration; FAIL and network
     * problems end with a toast and the dialog already dismissed.
     */
    public final void verifyIntroduceCode() {
        dataStore.checkIntroduceCode(introduceCode, new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object response, int responseId) {
                if (progressDialog5 != null && progressDialog5.isShowing()) {
                    progressDialog5.dismiss();
                }
                switch (status) {
                    case SUCCESS:
                        // The server's answer is a boolean wrapped in the response's result
                        // content.
                        boolean result = ((CommentResponse) response).getResult().content;
                        if (result) {
                            // A valid code shows the dialog again and leads straight into
                            // registration, which dismisses it when it answers.
                            progressDialog5.show();
                            submitRegistration();
                        } else {
                            // A rejected code shows an alert whose button moves focus back to the
                            // code field so the user can correct it.
                            showAlertDialogRes(R.string.err_invalid_introduce_code,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mInputIntroduceCode.requestFocus();
                                        progressDialog5.dismiss();
                                    }
                                }, false);
                        }
                        break;
                    case FAIL:
                        Toast.makeText(RegisterAccountActivity.this,
                            R.string.err_invalid_introduce_code, Toast.LENGTH_SHORT).show();
                        break;
                    case NETWORK_PROBLEM:
                        Toast.makeText(RegisterAccountActivity.this,
                            R.string.toast_msg_network_error, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    public final void openHomeMap() {
        Intent intent = new Intent(this, HomeMapActivity.class);
        // CLEAR_TASK with NEW_TASK empties the back stack, so Back from the home map does not
        // return to registration.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
            Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public final void prefillAccountName() {
        // account_type must be non-null here, since equals is called on it; only these two types
        // get a prefilled name.
        if (AppState.currentUser.account_type.equals("facebook_account")
            || AppState.currentUser.account_type.equals("google_account")) {
            mInputFirstName.setText(AppState.currentUser.first_name);
        }
    }

    public final void initProgressDialog() {
        progressDialog5 = new ProgressDialog(this);
        progressDialog5.setMessage(getResources().getString(R.string.please_wait));
        // Not cancelable, so only the request callbacks close it while a request is in flight.
        progressDialog5.setCancelable(false);
    }

    public final void attemptRegister() {
        // Trimming makes a blank name count as empty, e.g. "  " becomes "" and shows the
        // empty-name toast.
        firstName = mInputFirstName.getText().toString().trim();
        if (firstName.isEmpty()) {
            Toast.makeText(this, R.string.err_empty_first_name, Toast.LENGTH_SHORT).show();
            mInputFirstName.requestFocus();
        } else {
            progressDialog5.show();
            // The code is not trimmed, so a field holding only a space is non-empty and is sent
            // for verification.
            introduceCode = mInputIntroduceCode.getText().toString();
            if (introduceCode.isEmpty()) {
                submitRegistration();
            } else {
                verifyIntroduceCode();
            }
        }
    }

    public final void submitRegistration() {
        // Device and user fields come from AppState; introduceCode is empty when the user left the
        // field blank.
        dataStore.registerAccount(
            AppState.registrationId, AppState.imei, firstName, AppState.currentUser.mobile, GxConfig.RIDER, "VN",
            AppState.currentUser.account_type, AppState.currentUser.google_account, AppState.currentUser.facebook_account,
            introduceCode, new ResponseCallback() {
                @Override
                public void onResponse(ResponseStatus status, Object response, int responseId) {
                    if (progressDialog5 != null && progressDialog5.isShowing()) {
                        progressDialog5.dismiss();
                    }
                    switch (status) {
                        case SUCCESS:
                            LoginResponse loginResponse = (LoginResponse) response;
                            AppState.currentUser = loginResponse.getResult().content;
                            // The token must be copied into AppState before saveAccessToken, which
                            // reads it from there.
                            AppState.accessToken = AppState.currentUser.access_token;
                            saveAccessToken();

                            Toast.makeText(RegisterAccountActivity.this,
                                R.string.msg_register_success, Toast.LENGTH_LONG).show();
                            // Only success leaves this screen; on failure the form stays filled
                            // for another try.
                            openHomeMap();
                            break;
                        case FAIL:
                            Toast.makeText(RegisterAccountActivity.this,
                                getString(R.string.toast_msg_register_fail), Toast.LENGTH_LONG).show();
                            break;
                        case NETWORK_PROBLEM:
                            Toast.makeText(RegisterAccountActivity.this,
                                getString(R.string.toast_msg_network_error), Toast.LENGTH_LONG).show();
                            break;
                    }
                }
            });
    }

    /**
     * Persists the current token under the session access-token key.
     */
    public final void saveAccessToken() {
        SessionSharedPreferences
            .getInstance(this)
            .saveData(SessionSharedPreferences.ACCESS_TOKEN_KEY, AppState.accessToken);
    }

}
