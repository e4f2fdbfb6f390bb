/*
 * Shows and edits the signed-in rider's profile held in AppState.currentUser: name, mobile,
 * password, and home and work addresses with coordinates. It also links Facebook and Google
 * accounts to the current Firebase user. onCreate wires listeners and the sign-in clients, then
 * bindUserData copies AppState into the views and into baseline fields that saveProfile compares
 * against to decide whether anything changed. Address pickers, Google sign-in and Facebook login
 * all come back through onActivityResult, routed by request code. Every update path ends in
 * sendProfileUpdate, whose server response onUpdateResponse applies to AppState and rebinds; a
 * settings web page can also be opened in an embedded WebView.
 */
package com.cyvitia.gx.rider.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.cyvitia.gx.core.aes.AESUtils;
import com.cyvitia.gx.core.util.NetworkUtils;
import com.cyvitia.gx.core.util.SettingsUtils;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.products.component.search.SettingSearchActivity;
import com.cyvitia.gx.rider.ui.BaseActivity;
import com.cyvitia.gx.rider.ui.WelcomeActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppState;
import com.facebook.CallbackManager;
import com.google.firebase.auth.FacebookAuthProvider;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.auth.GoogleAuthProvider;
import com.facebook.GraphResponse;
import unnamed.GxConfig;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;
import com.facebook.FacebookCallback;
import unnamed.UserProfile;
import unnamed.ValidationTextWatcher;

/**
 * Acts as its own click listener for the address, account and more rows, and as the
 * connection-failure listener of the auto-managed Google client.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {

    public EditText inputName, inputMobile, inputPassword;
    public TextInputLayout inputLayoutName, inputLayoutMobile, inputLayoutPassword;
    public Button mBtnSave;
    public TextView mTxtUserName, mTxtPoint, mTxtBusinessTypeName, mTxtBusinessTypeStatus;
    public RelativeLayout mLayoutBusinessStatus;
    /**
     * Coordinates of the chosen home and work places; 0.0 until bindUserData copies them from
     * AppState or an address search returns lat and long extras.
     */
    public double homeLatitude, homeLongitude, workLatitude, workLongitude;
    /**
     * Empty means no address chosen; bindUserData overwrites them only with a non-blank stored
     * address, and saveProfile compares them against AppState to detect a change.
     */
    public String homeAddress = "", workAddress = "";
    public TextView mTextViewHomeAddress;
    public TextView mTextViewWorkAddress;
    public LinearLayout mLayoutWorkAddress, mLayoutHomeAddress, layoutMore, mLayoutFBAccount, mLayoutGGAccount;

    public Toolbar toolbar;
    /**
     * Non-cancelable wait dialog created in setupToolbarAndListeners; showProgress and
     * hideProgress do nothing while it is null.
     */
    public ProgressDialog progressDialog3;
    public WebView webView;
    public DrawerLayout mDrawer;

    /**
     * Baselines for change detection in saveProfile; firstName and mobile are refreshed from
     * AppState by each bindUserData, and password starts empty, so any typed password counts as a
     * change.
     */
    public String firstName = "", mobile = "", password = "";
    public FirebaseAuth firebaseAuth;
    /**
     * Captured once in setupToolbarAndListeners; if nobody was signed in to Firebase at that
     * moment it stays null and both linking paths stop with a toast.
     */
    public FirebaseUser firebaseUser;

    public TextView textViewGGAccount;
    public TextView textViewFBAccount;
    /**
     * Built by initGoogleClient; startGoogleSignIn needs it to produce the sign-in intent.
     */
    public GoogleApiClient googleApiClient;

    //facebook handler
    public CallbackManager facebookCallbackManager;

    /**
     * hideProgress dereferences this without a null check, so it must be set before any activity
     * result or update response arrives.
     */
    public ProgressBar mProgressbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // setupToolbarAndListeners and bindUserData dereference the view fields, so they run only
        // after the layout is set and the views are bound.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        // Runs before bindUserData and also creates the Facebook callback manager and the Google
        // client that later results depend on.
        setupToolbarAndListeners();
        bindUserData();

        // Shows the point count directly followed by the suffix resource, e.g. 120 points and a
        // suffix of " points" give "120 points".
        mTxtPoint.setText(AppState.currentUser.points + getString(R.string.menu_user_profile_points));

        String printStr = "User profile: " + AppState.currentUser.toString();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_menu_setting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_edit_account:
                // There is no break after saving, so control continues into default and the
                // superclass result is returned for this item as well.
                saveProfile();
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hiding first closes the dialog startGoogleSignIn opened, whatever the outcome;
        // handleGoogleSignInResult shows it again on success.
        hideProgress();
        // Non-OK results only hide progress; this includes results meant for the Facebook callback
        // manager, which then never reach it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Matches the request code used for the home-address search in onClick; the search
                // returns place_id, address, lat and long extras, and a missing coordinate
                // defaults to 0.
                case 7:
                    Log.i("activitySettingProfile", "FROM pick-up search");
                    String place_id = data.getStringExtra("place_id");
                    homeAddress = data.getStringExtra("address");
                    homeLatitude = data.getDoubleExtra("lat", 0);
                    homeLongitude = data.getDoubleExtra("long", 0);

                    showHomeAddress(homeAddress);
                    break;
                // Work-address counterpart of case 7, matching the request code onClick uses for
                // the work row.
                case 8:
                    Log.i("activitySettingProfile", "FROM drop-off search");
                    String place_id_1 = data.getStringExtra("place_id");
                    workAddress = data.getStringExtra("address");
                    workLatitude = data.getDoubleExtra("lat", 0);
                    workLongitude = data.getDoubleExtra("long", 0);

                    showWorkAddress(workAddress);
                    break;

                // Matches the request code startGoogleSignIn passes.
                case 1012:
                    GoogleSignInResult googleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    handleGoogleSignInResult(googleSignInResult);
                    break;
                default:
                    // Every other OK result goes to the Facebook callback manager, which calls the
                    // callback registered in initFacebookLogin; that method must therefore have
                    // run.
                    this.facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the web page is showing, back walks its history first and then hides it; only a
        // hidden page lets back close the screen. Example: after visiting two pages, three presses
        // go back, hide, then finish.
        if (webView.getVisibility() == View.VISIBLE) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                webView.setVisibility(View.GONE);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // The row and its text view start the same flow, so a tap on either behaves alike.
        switch (view.getId()) {
            case R.id.layout_fb_account:
            case R.id.textViewFbAccount:
                startFacebookLogin();
                break;
            case R.id.layout_more:
                loadSettingsWebPage();
                break;
            case R.id.layout_home_address:
                Intent intent = new Intent(SettingsActivity.this, SettingSearchActivity.class);
                // The request code is passed both as an extra and to startActivityForResult;
                // onActivityResult routes on the latter.
                intent.putExtra("requestCode", 7);
                startActivityForResult(intent, 7);
                break;
            case R.id.layout_work_address:
                Intent intent2 = new Intent(SettingsActivity.this, SettingSearchActivity.class);
                intent2.putExtra("requestCode", 8);
                startActivityForResult(intent2, 8);
                break;
            case R.id.layout_gg_account:
            case R.id.textViewGgAccount:
                startGoogleSignIn();
                break;
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Called by the auto-managed Google client when it cannot connect; shows the numeric error
        // code followed by the error text.
        Toast.makeText(this, connectionResult.getErrorCode() + getString(R.string.has_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides progress bar and progress dialog
     */
    public final void hideProgress() {
        mProgressbar.setVisibility(View.GONE);

        // Can be called when nothing is showing, since the dialog is dismissed only while it is
        // showing.
        if (progressDialog3 != null && progressDialog3.isShowing()) {
            progressDialog3.dismiss();
        }
    }

    /**
     * Shows the WebView and loads the server's settings page, passing the encrypted, URL-encoded
     * access token, the user type and the current coordinates as query parameters.
     */
    public final void loadSettingsWebPage() {
        webView.setVisibility(View.VISIBLE);
        // false clears the in-memory cache but keeps files on disk.
        webView.clearCache(false);

        try {
            // URL encoding keeps any reserved characters in the encrypted token from breaking the
            // query string.
            final String encryptedToken = URLEncoder.encode(AESUtils.encrypt(AppState.accessToken), "utf-8");
            // The URL is built from AppState.currentUser and AppState.currentLocation, so both must
            // be set before this page is opened.
            String url = AppState.serverUrl
                    + "setting?token=" + encryptedToken + "&user_type=" + AppState.currentUser.user_type
                    + "&lng=" + AppState.currentLocation.getLongitude() + "&lat=" + AppState.currentLocation.getLatitude();

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setAllowContentAccess(true);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false lets the WebView load every link itself, so navigation stays
                    // inside it and onBackPressed can walk its history.
                    return false;
                }
            });

            // implements the progress dialog
            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onReceivedTitle(WebView view, String title) {
                }

                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // Uses the inherited progressDialog, not progressDialog3: it is shown on each
                    // progress step below 100 and dismissed at 100.
                    if (progress == 100) {
                        progressDialog.dismiss();
                    } else {
                        progressDialog.show();
                    }
                }
            });

            webView.loadUrl(url);
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, nothing is loaded, but the WebView is already visible, so the
            // next back press hides it.
            e.printStackTrace();
        }
    }

    public final void startGoogleSignIn() {
        // The dialog shown here stays up while the sign-in screen is open and is hidden first
        // thing in onActivityResult under request code 1012.
        startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), 1012);
        showProgress();
    }

    /**
     * Shows progress dialog
     */
    public final void showProgress() {
        // Guarded against a null dialog and against showing it a second time.
        if (progressDialog3 != null && !progressDialog3.isShowing()) {
            progressDialog3.show();
        }
    }

    /**
     * Validates the input and sends the profile update if anything changed.
     */
    public final void saveProfile() {
        //if not changed values, just show toast message here
        if (!SettingsUtils.validateName(this, inputName, inputLayoutName)) {
            return;
        }

        // Name and then mobile are validated, and the first failure returns without sending
        // anything.
        if (!SettingsUtils.validateMobile(this, inputMobile, inputLayoutMobile)) {
            return;
        }

        // An update is sent if any of the five values differs from its baseline. Example: only the
        // password field holds "x"; "" differs from "x", so sendProfileUpdate runs even with name
        // and mobile unchanged. A blank stored address such as " " never equals the empty
        // homeAddress, so that case counts as changed.
        if (homeAddress.equals(AppState.currentUser.home_address)
                && workAddress.equals(AppState.currentUser.work_address)
                && firstName.equals(inputName.getText().toString())
                && mobile.equals(inputMobile.getText().toString())
                && password.equals(inputPassword.getText().toString())) {
            Toast.makeText(this, getText(R.string.not_change), Toast.LENGTH_SHORT).show();

        } else {
            // Coordinates become strings here and are parsed back to doubles in sendProfileUpdate;
            // the trailing flag is "0".
            sendProfileUpdate(inputName.getText().toString(),
                    inputMobile.getText().toString(),
                    inputPassword.getText().toString(),
                    String.valueOf(homeLatitude),
                    String.valueOf(homeLongitude),
                    homeAddress,
                    String.valueOf(workLatitude),
                    String.valueOf(workLongitude),
                    workAddress,
                    "0");
        }
    }

    /* facebook login handler */
    public final void initFacebookLogin() {
        // Must exist before onActivityResult forwards a Facebook result to it.
        this.facebookCallbackManager = CallbackManager.Factory.create();

        LoginManager loginManager = LoginManager.getInstance();
        // Registered on the shared LoginManager: success continues in handleFacebookLogin, cancel
        // does nothing, and error shows a toast.
        loginManager.registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult facebookLoginResult) {
                handleFacebookLogin(facebookLoginResult);
            }

            @Override
            public void onCancel() {
                // Cancel
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(SettingsActivity.this, R.string.toast_error_facebook_login, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Requests an ID token for the web client id in resources plus the email;
     * authenticateGoogleAccount needs that ID token to build the Firebase credential, and the
     * auto-managed client reports failures to onConnectionFailed.
     */
    public final void initGoogleClient() {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * Binds views events to code
     */
    public final void setupToolbarAndListeners() {
        // The toggle is attached to the drawer and synced, which gives the toolbar its drawer
        // indicator.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(SettingsActivity.this, mDrawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        // Set after the toggle was built with the toolbar, so this replaces the toggle's own
        // navigation listener: the navigation icon closes the screen rather than opening the
        // drawer.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        firebaseAuth = FirebaseAuth.getInstance();
        // Read once here; both linking flows use this snapshot rather than asking FirebaseAuth
        // again.
        firebaseUser = firebaseAuth.getCurrentUser();
        mDrawer.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeButtonEnabled(false);

        // Both sign-in clients are set up here, before any click can start a login.
        initFacebookLogin();
        initGoogleClient();

        inputName.addTextChangedListener(new ValidationTextWatcher(this, inputName, inputLayoutName));
        inputMobile.addTextChangedListener(new ValidationTextWatcher(this, inputMobile, inputLayoutMobile));
        inputPassword.addTextChangedListener(new ValidationTextWatcher(this, inputPassword, inputLayoutPassword));
        mBtnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                saveProfile();
            }
        });

        // Implement the progress dialog
        progressDialog3 = new ProgressDialog(this);
        progressDialog3.setMessage(getResources().getString(R.string.please_wait));
        // Non-cancelable, so it stays up until hideProgress dismisses it.
        progressDialog3.setCancelable(false);

        // The rows are made clickable and routed to onClick, which dispatches on the view id.
        mLayoutHomeAddress.setClickable(true);
        mLayoutWorkAddress.setClickable(true);
        mLayoutHomeAddress.setOnClickListener(this);
        mLayoutWorkAddress.setOnClickListener(this);

        layoutMore.setOnClickListener(this);
        mLayoutFBAccount.setOnClickListener(this);
        textViewFBAccount.setOnClickListener(this);
        mLayoutGGAccount.setOnClickListener(this);
        textViewGGAccount.setOnClickListener(this);
    }

    /**
     * Binds the stored user profile to the views.
     */
    public final void bindUserData() {
        // Baselines for saveProfile are refreshed here, so after a successful update the next save
        // compares against the values just saved.
        firstName = AppState.currentUser.first_name;
        mobile = AppState.currentUser.mobile;

        // trim() needs home_address and work_address to be non-null; a blank value leaves
        // homeAddress and workAddress as they were.
        if (!AppState.currentUser.home_address.trim().isEmpty()) {
            homeAddress = AppState.currentUser.home_address;
        }
        if (!AppState.currentUser.work_address.trim().isEmpty()) {
            workAddress = AppState.currentUser.work_address;
        }

        // Account labels only switch to the linked text; nothing here sets them back.
        if (AppState.currentUser.google_account != null && !AppState.currentUser.google_account.isEmpty()) {
            textViewGGAccount.setText(R.string.linked);
        }

        if (AppState.currentUser.facebook_account != null && !AppState.currentUser.facebook_account.isEmpty()) {
            textViewFBAccount.setText(R.string.linked);
        }

        // Shows the stored address, or the add-home prompt when no address is set.
        if (!homeAddress.equals("")) {
            mTextViewHomeAddress.setText(AppState.currentUser.home_address);
        } else {
            mTextViewHomeAddress.setText(getString(R.string.title_txt_add_home));
        }

        if (!workAddress.equals("")) {
            mTextViewWorkAddress.setText(AppState.currentUser.work_address);
        } else {
            mTextViewWorkAddress.setText(getString(R.string.title_txt_add_work));
        }

        // Coordinates are copied even when the stored address is blank.
        homeLatitude = AppState.currentUser.home_latitude;
        homeLongitude = AppState.currentUser.home_longitude;
        workLatitude = AppState.currentUser.work_latitude;
        workLongitude = AppState.currentUser.work_longitude;

        inputName.setText(AppState.currentUser.first_name);
        mTxtUserName.setText(AppState.currentUser.first_name);
        inputMobile.setText(AppState.currentUser.mobile);
        // The business row is made visible only when a business name is stored; a null business
        // type shows as empty text.
        if (AppState.currentUser.businessNameLo != null && !AppState.currentUser.businessNameLo.isEmpty()) {
            mLayoutBusinessStatus.setVisibility(View.VISIBLE);
            mTxtBusinessTypeName.setText(AppState.currentUser.businessNameLo);
            mTxtBusinessTypeStatus.setText(AppState.currentUser.businessType != null ? AppState.currentUser.businessType : "");
        }
    }

    public final void startFacebookLogin() {
        // Offline, the disconnect dialog is shown and no login starts; otherwise the result comes
        // back through onActivityResult and the callback manager.
        if (!NetworkUtils.isOnline(this)) {
            showDisconnectDialog();
            return;
        }

        // Requests the profile and email read permissions that the Graph request in
        // handleFacebookLogin relies on for the name and email fields.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    /**
     * Updates username after set success
     */
    public final void updateUserName() {
        // Called after a successful update so user_name matches the name just saved.
        AppState.currentUser.user_name = inputName.getText().toString();
    }

    // *facebook login
    public final void handleFacebookLogin(final LoginResult result) {
        final LoginResult returningResult = result;
        // Fetches name and email asynchronously; both are written into AppState before linking, so
        // the later profile update sends them. A missing field throws JSONException, which shows a
        // toast and skips linking.
        GraphRequest request = GraphRequest.newMeRequest(result.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                try {
                    AppState.currentUser.first_name = object.getString("name");
                    AppState.currentUser.facebook_account = object.getString("email");

                    linkFacebookAccount(returningResult.getAccessToken());
                } catch (JSONException e) {
                    Log.e(WelcomeActivity.class.getSimpleName(), "bindFirstName-onCompleted " + e.getMessage(), e);
                    Toast.makeText(SettingsActivity.this, getString(R.string.mess_dialog_cant_get_email), Toast.LENGTH_SHORT).show();
                }
            }
        });

        Bundle parameters = new Bundle();
        parameters.putString("fields", "email,name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    public void showHomeAddress(final String address) {
        // Null or empty input leaves the label unchanged. Each ", null" becomes ".", e.g. "A, B,
        // null" shows as "A, B.". runOnUiThread runs at once when already on the UI thread, as it
        // is when called from onActivityResult.
        if (address != null && !address.equals("")) {
            final String strAddress = address.replace(", null", ".");

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TextView lb_home_address = (TextView) findViewById(R.id.lb_home_address);
                    lb_home_address.setText(strAddress);
                }
            });
        }
    }

    public void showWorkAddress(final String address) {
        // Same handling as showHomeAddress, writing to the work-address label.
        if (address != null && !address.equals("")) {
            final String strAddress = address.replace(", null", ".");

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TextView lb_work_address = (TextView) findViewById(R.id.lb_work_address);
                    lb_work_address.setText(strAddress);
                }
            });
        }
    }

    /**
     * Links received facebook account to server.
     */
    public final void linkFacebookAccount(AccessToken token) {
        // Progress is shown before linking; linkFacebookCredential hides it on each failure path,
        // and on success onUpdateResponse hides it after the profile update.
        showProgress();
        final AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        linkFacebookCredential(credential);
    }

    /**
     * Links the Facebook credential to the current Firebase user.
     */
    public final void linkFacebookCredential(AuthCredential credential) {
        // Without a Firebase user there is nothing to link to, so progress is hidden and the flow
        // stops here.
        if (firebaseUser == null) {
            hideProgress();
            Toast.makeText(this, R.string.setting_activity_toast_miss_google_connect, Toast.LENGTH_SHORT).show();
            return;
        }

        //Link with provider credential
        firebaseUser.linkWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                // On success the account type is recorded and the whole stored profile is re-sent
                // with an empty password, so the server receives the Facebook name and email set
                // in handleFacebookLogin.
                if (task.isSuccessful()) {
                    FirebaseUser user = task.getResult().getUser();

                    String log = "onComplete: user: \n"
                            + " email: " + user.getEmail() + "\n"
                            + " display name: " + user.getDisplayName() + "\n"
                            + " phone: " + user.getPhoneNumber() + "\n"
                            + " provide id: " + user.getProviderId() + "\n"
                            + " id: " + user.getUid();
                    AppState.currentUser.account_type = "facebook_account";
                    updateProfileStatic(SettingsActivity.this, AppState.currentUser.first_name
                            , String.valueOf(AppState.currentUser.mobile)
                            , ""
                            , String.valueOf(AppState.currentUser.home_latitude)
                            , String.valueOf(AppState.currentUser.home_longitude)
                            , String.valueOf(AppState.currentUser.home_address)
                            , String.valueOf(AppState.currentUser.work_latitude)
                            , String.valueOf(AppState.currentUser.work_longitude)
                            , String.valueOf(AppState.currentUser.work_address)
                            , "0");
                } else {
                    Log.w("activitySettingProfile", "signInWithCredential:failure", task.getException());
                    Toast.makeText(SettingsActivity.this, R.string.setting_activity_toast_facebook_link_fail, Toast.LENGTH_SHORT).show();
                    // dismissProgress forwards to hideProgress.
                    dismissProgress(SettingsActivity.this);
                }
            }
        });
    }

    /**
     * Handles result from intend activity signin google
     */
    public final void handleGoogleSignInResult(GoogleSignInResult result) {
        // Progress was hidden in onActivityResult; success shows it again for the Firebase link,
        // while failure keeps it hidden and goes no further.
        if (result.isSuccess()) {
            // Google Sign In was successful, authenticate with Firebase
            showProgress();
            GoogleSignInAccount account = result.getSignInAccount();
            authenticateGoogleAccount(account);
        } else {
            // Google Sign In failed, update UI appropriately
            hideProgress();
            String log = "handlerSignInResult: " + result.getStatus().toString();
        }
    }

    /**
     * Authenticates googleSignInAccount into firebase server
     */
    public final void authenticateGoogleAccount(GoogleSignInAccount acct) {
        // A null account stops the flow with a toast.
        if (acct == null) {
            Toast.makeText(this, R.string.msg_error_connect_server, Toast.LENGTH_SHORT).show();
            return;
        }

        // Built from the ID token requested in initGoogleClient; no access token is passed.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        linkGoogleAccount(credential, acct);
    }

    /**
     * Links google account to current account
     */
    public final void linkGoogleAccount(AuthCredential credential, final GoogleSignInAccount acct) {
        // Same guard as the Facebook path: without a Firebase user, progress is hidden and linking
        // stops.
        if (firebaseUser == null) {
            hideProgress();
            Toast.makeText(this, R.string.setting_activity_get_fb_user_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        // Taken from the Google account as a fallback for when the linked Firebase user reports no
        // email.
        final String preAccountEmail = acct.getEmail();
        //Link with provider credential
        firebaseUser.linkWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    String email;
                    FirebaseUser user = task.getResult().getUser();

                    String log = "linkGGSignIn onComplete: user: \n"
                            + " email: " + user.getEmail() + "\n"
                            + " display name: " + user.getDisplayName() + "\n"
                            + " phone: " + user.getPhoneNumber() + "\n"
                            + " provide id: " + user.getProviderId() + "\n"
                            + " id: " + user.getUid();

                    // Example: if the linked user's email is null but the Google account has one,
                    // the Google email is stored as google_account and sent in the update.
                    email = user.getEmail() == null ? preAccountEmail : user.getEmail();
                    AppState.currentUser.google_account = email;
                    AppState.currentUser.account_type = "google_account";

                    // Same re-send as the Facebook path, now carrying the Google email and account
                    // type.
                    updateProfileStatic(SettingsActivity.this, AppState.currentUser.first_name
                            , String.valueOf(AppState.currentUser.mobile)
                            , ""
                            , String.valueOf(AppState.currentUser.home_latitude)
                            , String.valueOf(AppState.currentUser.home_longitude)
                            , String.valueOf(AppState.currentUser.home_address)
                            , String.valueOf(AppState.currentUser.work_latitude)
                            , String.valueOf(AppState.currentUser.work_longitude)
                            , String.valueOf(AppState.currentUser.work_address)
                            , "0");
                } else {
                    // If sign in fails, display a message to the user.
                    Log.w("activitySettingProfile", "linkGGSignIn signInWithCredential:failure", task.getException());
                    Toast.makeText(SettingsActivity.this, R.string.setting_activity_toast_google_link_fail, Toast.LENGTH_SHORT).show();
                    dismissProgress(SettingsActivity.this);
                }
            }
        });
    }
    //END: GOOGLE LOGIN

    /**
     * This method sends profile update data
     */
    public final void sendProfileUpdate(final String username, final String mobile, final String password, final String home_latitude,
                                   final String home_longitude, final String home_address, final String work_latitude,
                                   final String work_longitude, final String work_address, final String confirmed) {
        // Progress stays up until onUpdateResponse hides it.
        showProgress();

        // The coordinate strings are parsed back to doubles; a value made by
        // String.valueOf(double), such as "0.0", parses cleanly, while a non-numeric string throws
        // NumberFormatException before any request is sent.
        final UserProfile profile = new UserProfile(
                username,
                mobile,
                Double.parseDouble(home_latitude),
                Double.parseDouble(home_longitude),
                home_address,
                Double.parseDouble(work_latitude),
                Double.parseDouble(work_longitude),
                work_address);

        // Account fields are taken from AppState at the time of the call. The password is sent as
        // passed by the caller.
        dataStore.updateProfile(String.valueOf(AppState.currentUser.id) //id
                , String.valueOf(AppState.currentUser.user_name)
                , String.valueOf(AppState.currentUser.google_account) // googleAccount
                , String.valueOf(AppState.currentUser.facebook_account) // facebookAccount
                , mobile //mobile
                , password//password
                , GxConfig.RIDER //user_type
                , String.valueOf(AppState.currentUser.account_type) //accountType
                , String.valueOf(username) // userName
                , home_latitude
                , home_longitude
                , home_address
                , work_latitude
                , work_longitude
                , work_address
                , new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus responseCode, Object response, int errorCode) {
                // The profile built above, not the input fields, is what onUpdateResponse copies
                // into AppState on success.
                handleUpdateResultStatic(SettingsActivity.this, responseCode, response, profile);
            }
        });

    }

    /**
     * Static forwarders: each takes the activity and calls the matching instance method with the
     * same arguments.
     */
    public static void triggerSave(SettingsActivity activity) {
        activity.saveProfile();
    }

    public static void linkFacebookTokenStatic(SettingsActivity activity, AccessToken token) {
        activity.linkFacebookAccount(token);
    }

    public static void updateProfileStatic(SettingsActivity activity, String userName, String mobile, String password, String homeLatitude, String homeLongitude, String homeAddress, String workLatitude, String workLongitude, String workAddress, String confirmed) {
        activity.sendProfileUpdate(userName, mobile, password, homeLatitude, homeLongitude, homeAddress, workLatitude, workLongitude, workAddress, confirmed);
    }

    public static void handleUpdateResultStatic(SettingsActivity activity, ResponseStatus responseCode, Object response, UserProfile profile) {
        activity.onUpdateResponse(responseCode, response, profile);
    }

    /**
     * Both getters return the same inherited progressDialog, the one the settings page's progress
     * handler uses, not progressDialog3.
     */
    public static ProgressDialog getProgressDialog(SettingsActivity activity) {
        return activity.progressDialog;
    }

    public static void dismissProgress(SettingsActivity activity) {
        activity.hideProgress();
    }

    public static void handleFacebookLoginStatic(SettingsActivity activity, LoginResult result) {
        activity.handleFacebookLogin(result);
    }

    public static ProgressDialog getWebProgressDialog(SettingsActivity activity) {
        return activity.progressDialog;
    }

    public final void onUpdateResponse(ResponseStatus responseCode, Object response, UserProfile profile) {
        // Progress is hidden first, for every status.
        hideProgress();
        switch (responseCode) {
            // Only SUCCESS changes AppState: the profile values are copied in, user_name is taken
            // from the name field, and bindUserData refreshes the views and the change baselines.
            case SUCCESS:
                AppState.currentUser.first_name = profile.first_name;
                AppState.currentUser.mobile = profile.mobile;
                AppState.currentUser.home_address = profile.home_address;
                AppState.currentUser.home_latitude = profile.home_latitude;
                AppState.currentUser.home_longitude = profile.home_longitude;
                AppState.currentUser.work_address = profile.work_address;
                AppState.currentUser.work_latitude = profile.work_latitude;
                AppState.currentUser.work_longitude = profile.work_longitude;
                Toast.makeText(this, getString(R.string.toast_msg_update_success), Toast.LENGTH_SHORT).show();
                updateUserName();
                bindUserData();
                break;
            // Network and failure statuses only show a toast, leaving AppState and the typed
            // fields as they are.
            case NETWORK_PROBLEM:
                Toast.makeText(this, getString(R.string.toast_msg_network_error), Toast.LENGTH_LONG).show();
                break;
            case FAIL:
                Toast.makeText(this, getString(R.string.toast_msg_update_fail), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
