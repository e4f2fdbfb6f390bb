/*
 * Runs the rider sign-in screen, where the user picks Google, Facebook or SMS phone sign-in and
 * the resulting identity is sent to the rider backend through dataStore.login. Google and Facebook
 * tokens are first exchanged for a Firebase credential. Every path writes account_type and the
 * matching account field into the shared AppState.currentUser before loginToServer reads it. If
 * the backend login fails for a Google or Facebook user, phone sign-in is tried once as a fallback
 * and registration comes after that. On success, AppState.currentUser is replaced by the server's
 * RiderInfo and the screen either opens the home map or returns RESULT_OK, depending on the
 * requestCode extra.
 */
package com.cyvitia.gx.rider.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import com.facebook.accountkit.AccountKit;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.cyvitia.gx.core.SessionSharedPreferences;
import com.cyvitia.gx.core.util.NetworkUtils;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.products.ride.home.HomeMapActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppState;
import unnamed.GxConfig;
import unnamed.LoginResponse;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;
import unnamed.RiderInfo;

public class WelcomeActivity extends BaseActivity implements
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {

    public static final String TAG = WelcomeActivity.class.getSimpleName();

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. Any code not
     * listed here goes to the Facebook CallbackManager branch.
     */
    private static final int RC_PHONE_SIGN_IN = 1122;
    private static final int RC_FACEBOOK_FALLBACK_SIGN_IN = 1123;
    private static final int RC_GOOGLE_FALLBACK_SIGN_IN = 1124;
    private static final int RC_GOOGLE_SIGN_IN = 1121;

    @BindView(R.id.btn_google_signIn)
    public Button btnGoogleSignIn;
    @BindView(R.id.btn_sms_signIn)
    public TextView txtSmsSignIn;
    @BindView(R.id.btn_facebook_signIn)
    public Button btnFacebookSignIn;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressbar;

    //Declare an instance of FirebaseAuth
    public FirebaseAuth mAuth;

    public ProgressDialog progressDialog;

    // facebook
    public CallbackManager callbackManager;
    public LoginButton facebookLoginButton;

    // google
    public SignInButton googleSignInButton;
    public GoogleApiClient googleApiClient;
    /**
     * Launch mode read from the "requestCode" extra. In mode 1, a successful login opens
     * HomeMapActivity. In mode 2, it sets RESULT_OK and finishes, and back press reports
     * RESULT_CANCELED. In any other mode the token is not saved and the screen stays open, showing
     * only the toast.
     */
    public int requestCode;
    /**
     * Allows the phone fallback only once after a backend login failure, for both Google and
     * Facebook. It becomes true when the fallback starts and goes back to false whenever an
     * activity result comes back without RESULT_OK.
     */
    public boolean facebookFallbackTried = false;
    /**
     * Read by showProgressDialog so the dialog is not shown between onStop and the next onStart or
     * onResume.
     */
    public boolean isStopped = false;

    public static String getTag() {
        return TAG;
    }

    /**
     * Shown when a backend login fails with error code 406. It never times out, the message may
     * wrap to six lines, and it stays until the close action is tapped.
     */
    public final void showSignInDeniedSnackbar() {
        Snackbar snackbar = Snackbar
          .make(findViewById(R.id.layout_welcome), R.string.sign_in_is_denied_msg, Snackbar.LENGTH_INDEFINITE);
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setMaxLines(6);
        snackbar.setAction(R.string.trip_detail_close, new View.OnClickListener() {
            @Override public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.show();
    }

    /**
     * The request code decides what happens with the phone result. RC_PHONE_SIGN_IN logs in as a
     * plain mobile account. The two fallback codes log in with register=true, so the earlier
     * Google or Facebook address is passed on to registration.
     */
    public final void startPhoneSignIn(int requestCode) {
        Intent intent = new Intent(this, PhoneSignInActivity.class);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any progress dialog shown before launching a sign-in screen is dismissed first, whatever
        // the result.
        hideProgressDialog();
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RC_GOOGLE_SIGN_IN:
                    GoogleSignInResult resultGoogleSignIn = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    handleGoogleSignInResult(resultGoogleSignIn);
                    break;
                case RC_PHONE_SIGN_IN:
                    // loginToServer sends the fields of AppState.currentUser, so account_type must
                    // be set before the call.
                    AppState.currentUser.account_type = "mobile";
                    loginToServer(false, "mobile");
                    break;
                case RC_FACEBOOK_FALLBACK_SIGN_IN:
                    // The fallback cases also log in as "mobile", but they pass register=true and
                    // the first provider's name. The google_account or facebook_account value
                    // stored earlier is still in AppState.currentUser, and handleLoginResponse
                    // carries it into registration.
                    AppState.currentUser.account_type = "mobile";
                    loginToServer(true, "facebook_account");
                    break;
                case RC_GOOGLE_FALLBACK_SIGN_IN:
                    AppState.currentUser.account_type = "mobile";
                    loginToServer(true, "google_account");
                    break;
                // Only reached with RESULT_OK, so cancelled or failed Facebook results never reach
                // the callback manager.
                default:
                    // facebook
                    callbackManager.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            // A cancelled or failed result of any kind clears the flag, so the next backend
            // failure can offer the phone fallback again.
            facebookFallbackTried = false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Mode 2 means a caller is waiting for a result, so it is told the sign-in was cancelled.
        if (requestCode == 2) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_google_signIn:
                startGoogleSignIn();
                break;
            case R.id.btn_facebook_signIn:
                // This is the hack, to hit the button the click.
                facebookLoginButton.performClick();
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Defaults to 1, which opens the home map after login, when the caller sets no extra.
        requestCode = getIntent().getIntExtra("requestCode", 1);
        // Must run before setupViews, which sets listeners on the bound buttons.
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        isStopped = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        isStopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStopped = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public final void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Signs out of Firebase, Facebook login and Account Kit together. It is called when Firebase
     * sign-in with a Facebook credential fails.
     */
    public final void signOut() {
        // Firebase sign out
        mAuth.signOut();
        LoginManager.getInstance().logOut();
        if (AccountKit.getCurrentAccessToken() != null) {
            AccountKit.logOut();
        }
    }

    public final void startHomeMapActivity() {
        startActivity(new Intent(this, HomeMapActivity.class));
        // Finishing here keeps this screen out of the back stack behind the home map.
        finish();
    }

    public final void startRegisterAccount() {
        startActivity(RegisterAccountActivity.createIntent(this));
    }

    public final void startGoogleSignIn() {
        Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(intent, RC_GOOGLE_SIGN_IN);
        // The dialog stays up until onActivityResult hides it.
        showProgressDialog();
    }

    /**
     * Asks for email and public_profile because doAfterFacebookLoginSuccess reads "email" and
     * "name" from the Graph API. Results arrive through callbackManager, which onActivityResult
     * feeds. Cancel and error are only logged.
     */
    public final void initFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        facebookLoginButton = (LoginButton) findViewById(R.id.login_facebook);
        facebookLoginButton.setOnClickListener(this);
        facebookLoginButton.setReadPermissions("email", "public_profile");
        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                showProgressDialog();
                Log.d(getTag(), "onSuccess:  " + loginResult);
                doAfterFacebookLoginSuccess(loginResult);
            }

            @Override
            public void onCancel() {
                Log.d(getTag(), "onCancel: ");
            }

            @Override
            public void onError(FacebookException exception) {
                Log.d(getTag(), "onError: " + exception.toString());
            }
        });
    }

    /**
     * requestIdToken with the web client id gives the account an ID token, which
     * firebaseAuthWithGoogle exchanges for a Firebase credential. enableAutoManage ties the client
     * to this activity's lifecycle and reports connection failures to onConnectionFailed.
     */
    public final void initGoogleLogin() {
        googleSignInButton = (SignInButton) findViewById(R.id.login_google);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        googleSignInButton.setSize(SignInButton.SIZE_STANDARD);
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    public final void initSmsSignIn() {
        txtSmsSignIn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startPhoneSignIn(RC_PHONE_SIGN_IN);
            }
        });
    }

    /**
     * mAuth and the dialog are created before the sign-in flows are set up, because their
     * callbacks use both.
     */
    public final void setupViews() {
        //Initializing the firebase auth object
        mAuth = FirebaseAuth.getInstance();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        // Not cancelable, so the user cannot dismiss it while a request is still pending.
        progressDialog.setCancelable(false);

        initGoogleLogin();
        initFacebookLogin();
        initSmsSignIn();
        btnGoogleSignIn.setOnClickListener(this);
        btnFacebookSignIn.setOnClickListener(this);

        // After this, AppState.currentUser is never null here, because the save methods and
        // onActivityResult write into it directly.
        if (AppState.currentUser == null) {
            AppState.currentUser = new RiderInfo();
        }
    }

    /**
     * Saves whatever AppState.accessToken holds, so it is called only after a login or
     * registration response has set it.
     */
    public final void saveAccessTokenPrefs() {
        SessionSharedPreferences.getInstance(this)
                .saveData(SessionSharedPreferences.ACCESS_TOKEN_KEY, AppState.accessToken);
    }

    public final void showProgressDialog() {
        // Does nothing if the dialog is already showing, which lets several steps call it in a
        // row.
        if (progressDialog != null && !progressDialog.isShowing() && !isStopped) {
            progressDialog.show();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Sets only the fields dataStore.login reads for a Google login. mobile and facebook_account
     * keep their old values.
     */
    public final void saveGoogleUser(String firstName, String email) {
        AppState.currentUser.account_type = "google_account";
        AppState.currentUser.first_name = firstName;
        AppState.currentUser.google_account = email;
    }

    /**
     * Fetches name and email with an async Graph /me request limited to those two fields. Only
     * after both are read and stored is the Facebook token exchanged with Firebase. If either
     * field is absent, getString throws and the flow ends with a toast.
     */
    public final void doAfterFacebookLoginSuccess(final LoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
            new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject object, GraphResponse response) {
                    try {
                        // The Graph "name" is the full display name, and it is stored as
                        // first_name.
                        String firstName = object.getString("name");
                        String email = object.getString("email");
                        saveFacebookUser(firstName, email);
                        loginWithFacebookToken(loginResult.getAccessToken());
                    } catch (JSONException e) {
                        Log.e(WelcomeActivity.class.getSimpleName(), "bindFirstName-onCompleted " + e.getMessage()
                          , e);
                        Toast.makeText(WelcomeActivity.this, getString(R.string.mess_dialog_cant_get_email),
                            Toast.LENGTH_SHORT).show();
                    }
                }
            });

        Bundle parameters = new Bundle();
        parameters.putString("fields", "email,name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    public final void loginWithFacebookToken(AccessToken token) {
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        signInWithCredential(credential);
    }

    /**
     * Used for the Facebook path. Success moves on to loginToServer(false, "facebook_account").
     * Failure signs out of every provider, and the separate failure listener also shows a toast.
     */
    public final void signInWithCredential(AuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        hideProgressDialog();
                        if (task.isSuccessful()) {
                            // Shows the dialog again right after hiding it, to cover the gap
                            // before the backend call. loginToServer's own call then does nothing.
                            showProgressDialog();
                            FirebaseUser user = task.getResult().getUser();
                            Log.d(getTag(), "onComplete: user: \n" +
                                    " email: " + user.getEmail() +
                                    "\n display name: " + user.getDisplayName() +
                                    "\n phone: " + user.getPhoneNumber() +
                                    "\n provide id: " + user.getProviderId() +
                                    "\n id: " + user.getUid());
                            loginToServer(false, "facebook_account");
                        } else {
                            signOut();
                            Log.w(getTag(), "signInWithCredential:failure", task.getException());
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(WelcomeActivity.this,
                        R.string.welcome_activity_toast_facebook_sign_in_fail,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void saveFacebookUser(String firstName, String email) {
        AppState.currentUser.account_type = "facebook_account";
        AppState.currentUser.first_name = firstName;
        AppState.currentUser.facebook_account = email;
    }

    /**
     * A failed or cancelled Google result only hides the dialog and logs the status, and the user
     * stays on this screen.
     */
    public final void handleGoogleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            showProgressDialog();
            GoogleSignInAccount account = result.getSignInAccount();
            firebaseAuthWithGoogle(account);
        } else {
            hideProgressDialog();
            Log.d(getTag(), "handlerSignInResult: " + result.getStatus().toString());
        }
    }

    /**
     * Exchanges the Google ID token, with no access token, for a Firebase credential. A null
     * account stops here with a toast. Failure is only logged.
     */
    public final void firebaseAuthWithGoogle(final GoogleSignInAccount acct) {
        if (acct == null) {
            Toast.makeText(this,R.string.msg_error_connect_server, Toast.LENGTH_SHORT).show();
            return;
        }

        final String firstName;
        final String email = acct.getEmail();
        firstName = acct.getDisplayName();

        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        hideProgressDialog();
                        if (task.isSuccessful()) {
                            FirebaseUser firebaseUser = mAuth.getCurrentUser();
                            String emailCurrentUser = firebaseUser.getEmail();
                            String nameCurrentUser = firebaseUser.getDisplayName();
                            // Uses the Google account's email when the Firebase user has none. The
                            // display name gets no such fallback and may be null.
                            if (emailCurrentUser == null) {
                                emailCurrentUser = email;
                            }
                            Log.d(getTag(), "onComplete: google auth: \n "
                                    + "email: " + emailCurrentUser + "\n "
                                    + "firstName: " + nameCurrentUser);

                            saveGoogleUser(nameCurrentUser, emailCurrentUser);
                            loginToServer(false, "google_account");
                        } else {
                            Log.w(getTag(), "signInWithCredential:failure",
                                    task.getException());
                        }
                    }
                });
    }

    /**
     * When offline it shows the disconnect dialog and sends no request. register and accountType
     * are not sent to the server; they only pass through to handleLoginResponse.
     */
    public final void loginToServer(boolean register, String accountType) {
        if (!NetworkUtils.isOnline(this)) {
            showDisconnectDialog();
            return;
        }
        showProgressDialog();
        dataStore.login(GxConfig.RIDER,
            AppState.currentUser.account_type,
            AppState.currentUser.mobile,
            AppState.currentUser.google_account,
            AppState.currentUser.facebook_account,
            new ResponseCallback() {
                @Override
                public void onResponse(ResponseStatus status, Object obj, int errorCode) {
                    handleLoginResponse(status, obj, errorCode, register, accountType);
                }
            });

    }

    /**
     * Handles the backend login result and decides the next step. SUCCESS stores the server's
     * RiderInfo and token and then either registers or finishes the sign-in. FAIL shows the 406
     * snackbar, starts the phone fallback or opens registration. NETWORK_PROBLEM only shows a
     * toast.
     */
    public final void handleLoginResponse(ResponseStatus status, Object obj, int errorCode, boolean register, String accountType) {
        hideProgressDialog();
        switch (status) {
            case SUCCESS:
                mProgressbar.setVisibility(View.VISIBLE);
                LoginResponse response = (LoginResponse) obj;
                RiderInfo info = response.getResult().content;
                AppState.accessToken = info.access_token;
                // Read before the next assignment replaces currentUser with the server's
                // RiderInfo, because registration still needs the earlier provider addresses.
                String previousGoogleAccount = AppState.currentUser.google_account;
                String previousFacebookAccount = AppState.currentUser.facebook_account;
                AppState.currentUser = info;

                // The register path returns early. The token is not saved and nothing navigates
                // until registerAccountOnServer gets its response.
                if (register) {
                    registerAccountOnServer(accountType, previousGoogleAccount,
                        previousFacebookAccount);
                    return;
                }

                AppState.currentUser.toString();

                if (requestCode == 1) {
                    // Newly login account is saved.
                    saveAccessTokenPrefs();
                    startHomeMapActivity();
                } else if (requestCode == 2) {
                    saveAccessTokenPrefs();
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                Toast.makeText(WelcomeActivity.this, getString(R.string.toast_msg_login_success),
                        Toast.LENGTH_SHORT).show();
                break;
            case FAIL:
                if (errorCode == 406) {
                    showSignInDeniedSnackbar();
                    return;
                }
                // Example: a Google login fails with account_type "google_account" and the flag
                // false, so the flag becomes true and phone sign-in starts with
                // RC_GOOGLE_FALLBACK_SIGN_IN. If that mobile login also fails, account_type is now
                // "mobile", so the default branch opens registration.
                switch (AppState.currentUser.account_type) {
                    case "google_account":
                        if (!facebookFallbackTried) {
                            facebookFallbackTried = true;
                            startPhoneSignIn(RC_GOOGLE_FALLBACK_SIGN_IN);
                        } else {
                            startRegisterAccount();
                        }
                        break;
                    case "facebook_account":
                        if (!facebookFallbackTried) {
                            facebookFallbackTried = true;
                            startPhoneSignIn(RC_FACEBOOK_FALLBACK_SIGN_IN);
                        } else {
                            startRegisterAccount();
                        }
                        break;
                    default:
                        startRegisterAccount();
                        break;
                }
                break;
            case NETWORK_PROBLEM:
                // Only a toast; the flags and AppState.currentUser are unchanged, so the user can
                // simply try again.
                Toast.makeText(this, getString(R.string.toast_msg_network_error),
                    Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Sends the registration id, imei, first_name and mobile from AppState, along with
     * GxConfig.RIDER, the fixed "VN" value, the account type, both earlier provider addresses and
     * an empty final argument. It is only called from handleLoginResponse after a successful login
     * with register=true.
     */
    public final void registerAccountOnServer(String accountType, String previousGoogleAccount, String previousFacebookAccount) {
        showProgressDialog();
        dataStore.registerAccount(AppState.registrationId, AppState.imei, AppState.currentUser.first_name,
                AppState.currentUser.mobile, GxConfig.RIDER,
                "VN", accountType,
                previousGoogleAccount, previousFacebookAccount,
                "",
                new ResponseCallback() {
                    @Override
                    public void onResponse(ResponseStatus status, Object obj, int errorCode) {
                        hideProgressDialog();
                        switch (status) {
                            case SUCCESS:
                                // The response is read as a LoginResponse, just like login. On
                                // success it takes the same save-and-finish steps as
                                // handleLoginResponse, keyed on requestCode.
                                RiderInfo info = ((LoginResponse) obj).getResult().content;
                                AppState.currentUser = info;
                                AppState.accessToken = info.access_token;
                                AppState.currentUser.toString();

                                if (requestCode == 1) {
                                    saveAccessTokenPrefs();
                                    startHomeMapActivity();
                                } else if (requestCode == 2) {
                                    saveAccessTokenPrefs();
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }
                                Toast.makeText(WelcomeActivity.this, getString(R.string.toast_msg_login_success),
                                        Toast.LENGTH_SHORT).show();
                                break;
                            case FAIL:
                                Toast.makeText(WelcomeActivity.this, R.string.toast_msg_update_fail,
                                        Toast.LENGTH_SHORT).show();
                                break;
                            case NETWORK_PROBLEM:
                                Toast.makeText(WelcomeActivity.this, getString(R.string.toast_msg_network_error),
                                        Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
    }

}
