/*
 * Robolectric tests of signing in by SMS code, Google and Facebook, for known and new riders, and
 * of the cases that are refused. signInByPhone and phoneSignIn walk the phone screens in order. At
 * each step they wait for the screen to finish filling in, then hand each screen's result back to
 * the screen that opened it. googleSignInResult builds the account data that the Google sign-in
 * screen returns, for use here and in HomeTest. The tests follow the screen that Welcome or
 * registration starts and check AppState, the saved preferences and the accounts in the backend
 * store.
 */
package com.cyvitia.gx.rider;

import com.cyvitia.gx.rider.ui.WelcomeActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.support.v4.view.GravityCompat;
import android.util.Base64;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.login.FacebookHost;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.cyvitia.gx.core.SessionSharedPreferences;
import com.cyvitia.gx.rider.products.ride.home.HomeMapActivity;
import com.cyvitia.gx.rider.ui.PhoneSignInActivity;
import com.cyvitia.gx.rider.ui.RegisterAccountActivity;
import com.cyvitia.gx.rider.ui.VerifyPhoneActivity;

import org.junit.Test;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import unnamed.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTest {

    /** Welcome, SMS sign-in, the number and the code: back on Welcome with a verified number. */
    public WelcomeActivity signInByPhone(String number) {
        // With no saved session, the launcher goes to Welcome, as startSignedOutOpensWelcome
        // shows.
        WelcomeActivity welcome = follow(launch(), WelcomeActivity.class);
        welcome.txtSmsSignIn.performClick();
        phoneSignIn(welcome, number);
        return welcome;
    }

    /** The phone sign-in that Welcome has just started, through to its result. */
    public void phoneSignIn(WelcomeActivity welcome, String number) {
        PhoneSignInActivity phone = follow(welcome, PhoneSignInActivity.class);
        // nextMenuItem exists only once the options menu is created, so the number is typed and
        // next is clicked after that.
        waitFor(() -> phone.nextMenuItem != null);
        phone.mEdtPhoneNumber.setText(number);
        shadowOf(phone).clickMenuItem(R.id.next);
        VerifyPhoneActivity verify = follow(phone, VerifyPhoneActivity.class);
        // The code is typed only after the verification id is no longer empty, that is, once the
        // code has been sent.
        waitFor(() -> !verify.verificationId.isEmpty());
        verify.mEdtPhoneCode.setText("123456");
        verify.mBtnSubmit.performClick();
        waitFor(verify::isFinishing);
        // Results go back in reverse order of opening, verify to phone and then phone to Welcome.
        // phone finishing after verify's result shows that it passes the verification on rather
        // than waiting for more input.
        returnResult(phone, verify, VerifyPhoneActivity.class);
        assertTrue(phone.isFinishing());
        returnResult(welcome, phone, PhoneSignInActivity.class);
    }

    @Test
    public void phoneSignInOfNewUserRegistersAndOpensHomeMap() {
        // 0911222333 has no account, so Welcome continues to registration instead of the home map.
        WelcomeActivity welcome = signInByPhone("0911222333");
        RegisterAccountActivity register = follow(welcome, RegisterAccountActivity.class);
        register.mInputFirstName.setText("Hoa");
        register.mInputIntroduceCode.setText("LAN2024");
        register.mBtnRegisterAccount.performClick();
        HomeMapActivity home = follow(register, HomeMapActivity.class);
        TextView name = home.mNavView.getHeaderView(0).findViewById(R.id.txt_nav_user_name);
        assertEquals("Hoa", name.getText().toString());
        // The store started with three accounts, so the new one is at index 3. Its number is kept
        // in +84 form with the leading 0 dropped: 0911222333 becomes +84911222333.
        assertEquals("+84911222333", backend.store.accounts.get(3).mobile);
        assertEquals("LAN2024", backend.store.accounts.get(3).introduce_code);

        // The next start goes straight to the home map, which loads the rider from the server.
        AppState.currentUser = null;
        // With currentUser cleared, a fresh launch can only show Hoa if the saved session opens
        // the home map and it loads the rider from the server.
        HomeMapActivity again = follow(launch(), HomeMapActivity.class);
        waitFor(() -> AppState.currentUser != null);
        assertEquals("Hoa", ((TextView) again.mNavView.getHeaderView(0).findViewById(R.id.txt_nav_user_name)).getText().toString());
    }

    @Test
    public void phoneSignInOfKnownUserOpensHomeMap() {
        WelcomeActivity welcome = signInByPhone("0912345678");
        follow(welcome, HomeMapActivity.class);
        assertEquals("Lan", AppState.currentUser.first_name);
        // The token saved in preferences must be the one the store holds for account 0, the
        // account of this number.
        assertEquals(backend.store.accounts.get(0).access_token,
                SessionSharedPreferences.getInstance(welcome).getData(SessionSharedPreferences.ACCESS_TOKEN_KEY));
    }

    /** The answer Google Play services gives for a signed-in Google account. */
    public static Intent googleSignInResult(String name, String email) throws Exception {
        String claims = Base64.encodeToString(("{\"email\":\"" + email + "\",\"name\":\"" + name + "\"}")
                .getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"7\",\"tokenId\":\"e30." + claims
                + ".sig\",\"email\":\"" + email + "\",\"displayName\":\"" + name
                + "\",\"expirationTime\":\"4102444800\",\"obfuscatedIdentifier\":\"7\",\"grantedScopes\":[\"email\"]}");
        return new Intent().putExtra("googleSignInAccount", account);
    }

    @Test
    public void googleSignInOfKnownAccountOpensHomeMap() throws Exception {
        WelcomeActivity welcome = follow(launch(), WelcomeActivity.class);
        welcome.btnGoogleSignIn.performClick();
        shadowOf(welcome).receiveResult(nextIntent(welcome), Activity.RESULT_OK, googleSignInResult("Lan", "lan@example.com"));
        follow(welcome, HomeMapActivity.class);
        assertEquals("Lan", AppState.currentUser.first_name);
    }

    @Test
    public void googleSignInOfNewAccountFallsBackToPhoneAndLinksIt() throws Exception {
        WelcomeActivity welcome = follow(launch(), WelcomeActivity.class);
        welcome.btnGoogleSignIn.performClick();
        shadowOf(welcome).receiveResult(nextIntent(welcome), Activity.RESULT_OK, googleSignInResult("Minh", "minh.g@example.com"));
        phoneSignIn(welcome, "0987654321");
        follow(welcome, HomeMapActivity.class);
        assertEquals("minh.g@example.com", backend.store.accounts.get(1).google_account);
        assertEquals("Minh", AppState.currentUser.first_name);
    }

    @Test
    public void facebookSignInOfNewAccountFallsBackToPhoneAndLinksIt() throws Exception {
        WelcomeActivity welcome = follow(launch(), WelcomeActivity.class);
        welcome.btnFacebookSignIn.performClick();
        shadowOf(welcome).receiveResult(nextIntent(welcome), Activity.RESULT_OK, FacebookHost.loginResult("Lan", "lan.fb@example.com"));
        phoneSignIn(welcome, "0912345678");
        HomeMapActivity home = follow(welcome, HomeMapActivity.class);
        assertEquals("lan.fb@example.com", backend.store.accounts.get(0).facebook_account);

        // Signing out ends the server's session and Facebook's, so Facebook signs in again.
        String token = AppState.accessToken;
        home.onDrawerItemSelected(home.mNavView.getMenu().findItem(R.id.nav_sign_out));
        waitFor(() -> backend.store.accounts.get(0).access_token == null);
        HttpURLConnection me = (HttpURLConnection) new URL(AppState.serverUrl + "accounts/me").openConnection();
        me.setRequestProperty("Authorization", token);
        assertEquals(401, me.getResponseCode());
        WelcomeActivity again = follow(home, WelcomeActivity.class);
        again.btnFacebookSignIn.performClick();
        // On a fresh Welcome, the same Facebook result now goes straight to the home map, since
        // the address was linked above.
        shadowOf(again).receiveResult(nextIntent(again), Activity.RESULT_OK, FacebookHost.loginResult("Lan", "lan.fb@example.com"));
        follow(again, HomeMapActivity.class);
        assertEquals("Lan", AppState.currentUser.first_name);
    }

    @Test
    public void tooShortNumberAndCodeAreRefused() {
        WelcomeActivity welcome = follow(launch(), WelcomeActivity.class);
        welcome.txtSmsSignIn.performClick();
        PhoneSignInActivity phone = follow(welcome, PhoneSignInActivity.class);
        waitFor(() -> phone.nextMenuItem != null);
        // 91234 is too short: next is disabled, and clicking it anyway sets the error on the
        // number and starts no screen.
        phone.mEdtPhoneNumber.setText("91234");
        assertFalse(phone.nextMenuItem.isEnabled());
        shadowOf(phone).clickMenuItem(R.id.next);
        assertEquals(phone.getString(R.string.phone_auth_Goixe_msg_error), phone.mEdtPhoneNumber.getError().toString());
        assertNull(shadowOf(phone).getNextStartedActivity());

        // Nine digits without a leading 0 are accepted, and 912345678 is shown as +84912345678 on
        // the verify screen.
        phone.mEdtPhoneNumber.setText("912345678");
        assertTrue(phone.nextMenuItem.isEnabled());
        shadowOf(phone).clickMenuItem(R.id.next);
        VerifyPhoneActivity verify = follow(phone, VerifyPhoneActivity.class);
        assertEquals("+84912345678", verify.mTxtPhoneNumber.getText().toString());
        waitFor(() -> !verify.verificationId.isEmpty());
        // A five-digit code gets an error, and the verify screen stays open.
        verify.mEdtPhoneCode.setText("12345");
        verify.mBtnSubmit.performClick();
        assertEquals(verify.getString(R.string.verify_phone_resend_code_invalid), verify.mEdtPhoneCode.getError().toString());
        assertFalse(verify.isFinishing());
    }

    @Test
    public void wrongIntroduceCodeIsRefused() {
        RegisterAccountActivity register = follow(signInByPhone("0911222333"), RegisterAccountActivity.class);
        register.mInputFirstName.setText("Hoa");
        register.mInputIntroduceCode.setText("NOPE");
        register.mBtnRegisterAccount.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(register.getString(R.string.err_invalid_introduce_code),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The store still has its three starting accounts, so the refused code created none.
        assertEquals(3, backend.store.accounts.size());
    }

    @Test
    public void deniedAccountAndLostNetworkStopTheSignIn() {
        // 0900000000 reaches a denied account: Welcome shows the snackbar message and starts no
        // other screen.
        WelcomeActivity denied = signInByPhone("0900000000");
        waitFor(() -> denied.findViewById(R.id.snackbar_text) != null);
        assertEquals(denied.getString(R.string.sign_in_is_denied_msg),
                ((TextView) denied.findViewById(R.id.snackbar_text)).getText().toString());
        assertNull(shadowOf(denied).getNextStartedActivity());

        WelcomeActivity offline = follow(launch(), WelcomeActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) offline.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, loginToServer must show the disconnect dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        offline.loginToServer(false, "mobile");
        assertTrue(offline.disconnectDialog.isShowing());
    }

    @Test
    public void startSignedInOpensHomeMapWithTheRiderAndItsDrawer() {
        // A saved session is set up by giving account 0 in the store and the preferences the same
        // token before launch.
        backend.store.accounts.get(0).access_token = "saved-token";
        SessionSharedPreferences.getInstance(RuntimeEnvironment.getApplication())
                .saveData(SessionSharedPreferences.ACCESS_TOKEN_KEY, "saved-token");
        HomeMapActivity home = follow(launch(), HomeMapActivity.class);
        waitFor(() -> AppState.currentUser != null);
        assertEquals("Lan", ((TextView) home.mNavView.getHeaderView(0).findViewById(R.id.txt_nav_user_name)).getText().toString());
        assertNotNull(home.googleMap);
        // Every ImageButton in the toolbar is clicked rather than one looked up by id; the drawer
        // check below shows that one of them opened it.
        for (int i = 0; i < home.mToolbar.getChildCount(); i++) {
            if (home.mToolbar.getChildAt(i) instanceof ImageButton) {
                home.mToolbar.getChildAt(i).performClick();
            }
        }
        // The drawer slides open as the screen is drawn, frame by frame.
        Canvas screen = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        // The decor view is drawn inside the condition, so each check draws another frame, and the
        // loop ends once the START drawer is fully open.
        waitFor(() -> {
            home.getWindow().getDecorView().draw(screen);
            return home.mDrawerLayout.isDrawerOpen(GravityCompat.START);
        });
    }

    @Test
    public void startSignedOutOpensWelcome() {
        WelcomeActivity welcome = follow(launch(), WelcomeActivity.class);
        // These three labels confirm that the signed-out start landed on the Welcome choices.
        assertEquals("Sign in with Google", welcome.btnGoogleSignIn.getText().toString());
        assertEquals("Sign in with Facebook", welcome.btnFacebookSignIn.getText().toString());
        assertEquals("Sign in with SMS", welcome.txtSmsSignIn.getText().toString());
    }
}
