/*
 * Verifies a phone number by SMS code through Firebase phone authentication and reports success
 * back to the activity that launched it. onCreate binds the views, reads the number from the
 * launching intent and requests a code right away, which also starts a 30-second countdown; when
 * the countdown ends the resend link appears. The callbacks object stores the verification ID from
 * onCodeSent, and submitCode pairs that ID with the typed code to build a credential, while
 * automatic verification signs in without any typing. Both paths end in signInWithPhoneCredential,
 * which on success writes the number into AppState.currentUser, sets RESULT_OK and finishes.
 */
package com.cyvitia.gx.rider.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.cyvitia.gx.rider.R;

import java.util.concurrent.TimeUnit;

import unnamed.AppState;

public class VerifyPhoneActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = VerifyPhoneActivity.class.getSimpleName();

    public FirebaseAuth auth;

    public DrawerLayout mDrawerLayout;
    public Toolbar mToolbar;
    public TextView mTxtPhoneNumber;
    public EditText mEdtPhoneCode;
    public Button mBtnSubmit;
    public LinearLayout mLayoutResend;
    public LinearLayout mLayoutCountdown;
    public TextView mTxtResend;
    public TextView mTxtCountdownValue;
    public TextView mTxtCountdownTitle;

    /**
     * Stays empty until onCodeSent delivers an ID; submitCode refuses to build a credential while
     * it is empty.
     */
    public String verificationId = "";
    public String phoneNumber = "";
    /**
     * Counts resend taps through canResend; the first request made from onCreate is not counted.
     */
    public int resendCount = 0;
    public PhoneAuthProvider.ForceResendingToken resendToken;
    /**
     * Created in setupProgressDialog during initViews; the show and dismiss helpers do nothing
     * while it is still null, as it is during the first code request.
     */
    public ProgressDialog progressDialog6;

    //callback for sending token
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            // The credential may carry no SMS code; then the input box is left as it is and
            // sign-in still goes ahead.
            String code = phoneAuthCredential.getSmsCode();
            if (code != null) {
                mEdtPhoneCode.setText(code);
            }

            // Signs in without the submit button; the dialog may not be showing here, which is
            // harmless because dismissProgressDialog checks isShowing.
            signInWithCredential(VerifyPhoneActivity.this,
                    phoneAuthCredential);
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            Log.w(TAG, "onVerificationFailed", e);

            // The two recognised exception types get localised messages; any other failure shows
            // the exception's own message.
            if(e instanceof FirebaseAuthInvalidCredentialsException) {
                //invalid credential
                Toast.makeText(VerifyPhoneActivity.this, R.string.verify_phone_resend_code_fail, Toast.LENGTH_SHORT).show();
            } else if(e instanceof FirebaseTooManyRequestsException) {
                //Quota exceeded
                Toast.makeText(VerifyPhoneActivity.this, R.string.verify_phone_resend_code_exceed, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(VerifyPhoneActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(s, forceResendingToken);

            //save verification ID and token to request resend code
            verificationId = s;
            resendToken = forceResendingToken;
        }
    };

    @Override
    public void onClick(View v) {
        // The resend layout and its text view both land in the first case, so a tap on either
        // counts as one resend attempt.
        switch (v.getId()) {
            case R.id.layout_verify_phone_resend_code:
            case R.id.txt_verify_phone_resend_code: {
                //resend token
                if (canResend()) {
                    sendVerificationCode();
                } else {
                    Toast.makeText(this, "You grant to request limit. Please try later", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case R.id.btn_phone_number_submit: {
                submitCode();
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone);

        // Fills the view fields through VerifyPhoneActivity_ViewBinding; it must come before the
        // next two calls, which both use those fields.
        ButterKnife.bind(this);

        auth = FirebaseAuth.getInstance();

        // Runs before initViews, so phoneNumber is already set when initViews shows it in
        // mTxtPhoneNumber.
        readPhoneNumberFromIntent();
        initViews();
    }

    public final void readPhoneNumberFromIntent() {
        if(getIntent() != null) {
            phoneNumber = getIntent().getStringExtra("phoneNumber");
            //we send request here
            sendVerificationCode();
        }
    }

    public final boolean canResend() {
        // Example: with resendCount at 2 the call makes it 3 and returns true; the next call makes
        // it 4 and returns false, and the count keeps rising on later calls.
        resendCount++;
        return resendCount <= 3 ;
    }

    public final void startCountdown() {
        mLayoutCountdown.setVisibility(View.VISIBLE);
        mTxtCountdownValue.setVisibility(View.VISIBLE);
        mTxtCountdownTitle.setVisibility(View.VISIBLE);

        // 30000 ms in 1000 ms steps, matching the 30-second timeout given to verifyPhoneNumber;
        // onTick divides as integers, so 29600 ms left shows "29".
        CountDownTimer timer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long l) {
                mTxtCountdownValue.setText(String.valueOf((l/1000)));
            }

            @Override
            public void onFinish() {
                // The countdown views are hidden before the resend layout is shown, so the two
                // never appear together once the timer ends.
                mLayoutCountdown.setVisibility(View.GONE);
                mTxtCountdownValue.setVisibility(View.GONE);
                mTxtCountdownTitle.setVisibility(View.GONE);

                //show Resend layout
                showResendLayout();
            }
        };
        timer.start();
    }

    public final void showResendLayout() {
        mLayoutResend.setVisibility(View.VISIBLE);
    }

    public final void sendVerificationCode() {
        //if resend layout is visible, let's hide it
        mLayoutResend.setVisibility(View.GONE);

        // Waits up to 30 seconds for automatic code retrieval; the result arrives through
        // callbacks, not through a return value.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber,
                30,
                TimeUnit.SECONDS,
                TaskExecutors.MAIN_THREAD,
                callbacks);

        //start a timer here
        startCountdown();
    }

    public final void submitCode() {
        // The dialog is shown first, so each early return below must dismiss it; on the Firebase
        // path the completion listener dismisses it.
        showProgressDialog();

        String code = getEnteredCode();

        // getEnteredCode never returns null; codes shorter than six characters, including an empty
        // one, are rejected here, while longer ones go on to Firebase.
        if(code.isEmpty() || code.length() < 6) {
            mEdtPhoneCode.setError(getString(R.string.verify_phone_resend_code_invalid));
            mEdtPhoneCode.requestFocus();
            dismissProgressDialog();
            return;
        }

        //check if we have verification id
        if(verificationId.equals("")) {
            Toast.makeText(this, "access fail, please try again", Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
            return;
        }

        //verify the code
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithPhoneCredential(credential);
    }

    public final void signInWithPhoneCredential(PhoneAuthCredential credential) {
        // Passing the activity scopes the listener to it, so Play Services removes the listener
        // when the activity stops.
        auth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        //close the progress
                        dismissProgressDialogFor(VerifyPhoneActivity.this);

                        if(task.isSuccessful()) {
                            task.getResult().getUser();

                            //save user Phone information
                            AppState.currentUser.mobile = getPhoneNumber(VerifyPhoneActivity.this);

                            //back to Prev Activity
                            setResult(RESULT_OK);

                            //close view
                            finish();
                        } else {
                            Log.w(TAG, "signInWithCredential:failure", task.getException());

                            // Only an invalid-code failure gets feedback on screen; other failures
                            // are only logged.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                mEdtPhoneCode.requestFocus();
                                mEdtPhoneCode.setError(getString(R.string.verify_phone_resend_code_invalid));

                                Toast.makeText(VerifyPhoneActivity.this, R.string.verify_phone_resend_code_invalid, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    public final String getEnteredCode() {
        // Returns the trimmed text, or "" when the field is unbound or blank.
        if(mEdtPhoneCode != null
                && mEdtPhoneCode.getText().toString().trim().length() > 0) {
            return mEdtPhoneCode.getText().toString().trim();
        }

        return "";
    }

    public final void dismissProgressDialog() {
        if(progressDialog6 != null
                && progressDialog6.isShowing()) {
            progressDialog6.dismiss();
        }
    }

    public final void showProgressDialog() {
        if(progressDialog6 != null
                && !progressDialog6.isShowing()) {
            progressDialog6.show();
        }
    }

    public final void setupToolbar() {
        setSupportActionBar(mToolbar);
        // The toggle links the toolbar icon to the drawer, and the navigation listener set after
        // it replaces the toggle's click handling, so the icon closes the screen.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                mDrawerLayout,
                mToolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        //click listener for navigator icon
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(false);
    }

    public final void setupProgressDialog() {
        progressDialog6 = new ProgressDialog(this);
        progressDialog6.setMessage(getResources().getString(R.string.please_wait));
        // Back cannot dismiss the dialog while a sign-in is pending; only the helper methods close
        // it.
        progressDialog6.setCancelable(false);
    }

    public final void initViews() {
        // Runs before setupToolbar and the listener setup, so progressDialog6 exists before the
        // submit button can be tapped.
        setupProgressDialog();
        setupToolbar();

        mTxtPhoneNumber.setText(phoneNumber);

        //focus the code input
        mEdtPhoneCode.requestFocus();
        //init view events
        mBtnSubmit.setOnClickListener(this);
        mTxtResend.setOnClickListener(this);
        mLayoutResend.setOnClickListener(this);
    }

    //Static methods for inner class
    public static String getTag() {
        return TAG;
    }

    /**
     * Called from onVerificationCompleted; forwards to the instance sign-in method.
     */
    public static void signInWithCredential(VerifyPhoneActivity activity, PhoneAuthCredential phoneAuthCredential) {
        activity.signInWithPhoneCredential(phoneAuthCredential);
    }

    /**
     * Called from the sign-in completion listener to close the dialog.
     */
    public static void dismissProgressDialogFor(VerifyPhoneActivity activity) {
        activity.dismissProgressDialog();
    }

    /**
     * Read on successful sign-in to fill AppState.currentUser.mobile.
     */
    public static String getPhoneNumber(VerifyPhoneActivity activity) {
        return activity.phoneNumber;
    }

    /**
     * Assigns the ID to the given activity and returns the same value.
     */
    public static String setVerificationId(VerifyPhoneActivity activity, String s) {
        activity.verificationId = s;
        return s;
    }

    /**
     * Assigns the token to the given activity and returns the same value.
     */
    public static PhoneAuthProvider.ForceResendingToken setResendToken(VerifyPhoneActivity activity, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
        activity.resendToken = forceResendingToken;
        return forceResendingToken;
    }

    public static void showResendLayoutFor(VerifyPhoneActivity activity) {
        activity.showResendLayout();
    }
}
