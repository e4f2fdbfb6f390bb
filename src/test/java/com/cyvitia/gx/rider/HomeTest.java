/*
 * Robolectric tests of the screens a signed-in rider reaches from the home map: the navigation
 * drawer, the grid of services in the home menu, the member card, settings, share, about and
 * contact. Before each test the rider signs in as account 1, who is Lan in the assertions, and is
 * placed at 21.0290, 105.8520. The setup then waits until AppState holds the company list. Taps go
 * to real views. The screen a tap starts is read back with nextIntent, or opened with follow when
 * the test carries on inside it. Results land in the backend store and in static AppState, which
 * the tests read and also reset, so the order of steps inside a test matters.
 */
package com.cyvitia.gx.rider;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvitia.gx.rider.about.AboutActivity;
import com.cyvitia.gx.rider.contact.ContactActivity;
import com.cyvitia.gx.rider.history.HistoryActivity;
import com.cyvitia.gx.rider.home.HomeActivity;
import com.cyvitia.gx.rider.products.component.search.SettingSearchActivity;
import com.cyvitia.gx.rider.products.express.activity.ExpressActivity;
import com.cyvitia.gx.rider.products.food.activity.FoodActivity;
import com.cyvitia.gx.rider.products.membercard.MemberCardActivity;
import com.cyvitia.gx.rider.products.rent.activity.RentActivity;
import com.cyvitia.gx.rider.products.ride.home.HomeMapActivity;
import com.cyvitia.gx.rider.products.ticket.activity.TicketActivity;
import com.cyvitia.gx.rider.promotion.home.PromotionActivity;
import com.cyvitia.gx.rider.settings.SettingsActivity;
import com.cyvitia.gx.rider.share.ShareActivity;
import com.cyvitia.gx.rider.ui.WaitActivity;
import com.cyvitia.gx.rider.ui.WelcomeActivity;
import com.cyvitia.gx.core.SessionSharedPreferences;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import backend.Store;
import unnamed.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {
    /**
     * Set fresh before each test; the drawer and menu tests start from it, and its menu supplies
     * the drawer items.
     */
    public HomeMapActivity home;

    @Before
    public void signInAtHoanKiem() {
        home = signedIn(1);
        locate(21.0290, 105.8520);
        // The contact test counts its rows against AppState.companies.size(), so the list must be
        // loaded before any test runs.
        waitFor(() -> AppState.companies != null && !AppState.companies.isEmpty());
    }

    /** The page the server gives for a URL the app opens. */
    public static String page(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new Scanner(in, "utf-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void theDrawerOpensTheAccountScreensAndSignsOut() {
        Menu drawer = home.mNavView.getMenu();
        // Each pair is a drawer item id and the activity it must start; the casts below depend on
        // this order, so a swapped pair fails with ClassCastException rather than an assertion.
        Object[][] items = {{R.id.nav_home, HomeActivity.class}, {R.id.nav_history, HistoryActivity.class},
                {R.id.nav_settings, SettingsActivity.class}, {R.id.nav_share, ShareActivity.class},
                {R.id.nav_about, AboutActivity.class}, {R.id.nav_contact, ContactActivity.class}};
        for (Object[] item : items) {
            home.onDrawerItemSelected(drawer.findItem((Integer) item[0]));
            assertEquals(((Class<?>) item[1]).getName(), nextIntent(home).getComponent().getClassName());
        }
        // Sign-out goes last because it ends the session: after it the stored access token is the
        // empty string and AppState.currentUser is null, which later drawer taps would run into.
        home.onDrawerItemSelected(drawer.findItem(R.id.nav_sign_out));
        assertEquals(WelcomeActivity.class.getName(), nextIntent(home).getComponent().getClassName());
        assertEquals("", SessionSharedPreferences.getInstance(home).getData(SessionSharedPreferences.ACCESS_TOKEN_KEY));
        assertNull(AppState.currentUser);
    }

    @Test
    public void theHomeMenuOpensEachServiceAndTheWebPage() throws Exception {
        HomeActivity menu = AppTest.homeMenu(home);
        RecyclerView grid = RideTest.laidOut(menu.findViewById(R.id.rcv_product));
        // The grid holds 10 entries, and position 3 is Express; the positions used below depend on
        // this order.
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals("Express", ((TextView) grid.getChildAt(3).findViewById(R.id.nameProductText)).getText().toString());
        // Indexed by grid position: the loop starts at 3, so the first three slots are never read
        // and stay null. Positions 3 to 8 map to service screens, position 1 is checked
        // separately, and position 9 is the web entry tested further down.
        Class<?>[] screens = {null, null, null, ExpressActivity.class, RentActivity.class, TicketActivity.class,
                FoodActivity.class, MemberCardActivity.class, PromotionActivity.class};
        // screens.length is 9, so positions 3 through 8 are each tapped once and checked against
        // the screen they start.
        for (int item = 3; item < screens.length; item++) {
            grid.getChildAt(item).performClick();
            assertEquals(screens[item].getName(), nextIntent(menu).getComponent().getClassName());
        }
        grid.getChildAt(1).performClick();
        assertEquals(HomeMapActivity.class.getName(), nextIntent(menu).getComponent().getClassName());

        // More: the web page of the user, given the encrypted token.
        HomeActivity again = AppTest.homeMenu(home);
        // Position 9 is the tenth and last grid entry, the one that loads the user's web page into
        // web_view.
        RideTest.laidOut(again.findViewById(R.id.rcv_product)).getChildAt(9).performClick();
        String url = shadowOf((android.webkit.WebView) again.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(page(url).contains("Lan"));
        // The pattern [^&]* stops at the next &, so only the token value becomes "forged" and the
        // other query parameters stay; the same page then asks to sign in again instead of naming
        // Lan.
        assertTrue(page(url.replaceFirst("token=[^&]*", "token=forged")).contains("Sign in again"));
    }

    @Test
    public void theMemberCardShowsTheBalanceAndPoints() {
        // Built directly rather than through the menu; it uses the session that the setup signed
        // in.
        MemberCardActivity card = Robolectric.buildActivity(MemberCardActivity.class).setup().get();
        assertEquals("Lan", card.tvName.getText().toString());
        assertEquals("120k VND", card.tvMainAccountBalanceValue.getText().toString());
        assertEquals("35 points", card.tvAccumulatedPointsValue.getText().toString());

        // Both the token and the current user are cleared, so the second card opens with no
        // session and must send the user to WaitActivity.
        AppState.accessToken = "";
        AppState.currentUser = null;
        MemberCardActivity signedOut = Robolectric.buildActivity(MemberCardActivity.class).setup().get();
        assertEquals(WaitActivity.class.getName(), nextIntent(signedOut).getComponent().getClassName());
    }

    @Test
    public void settingsAreCheckedAsTypedAndSavedWithTheAddresses() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // No button is pressed, so the error appears and clears as the text changes: a blank entry
        // sets an error on the layout and +84912345678 removes it.
        settings.inputMobile.setText(" ");
        assertTrue(settings.inputLayoutMobile.getError() != null);
        settings.inputMobile.setText("+84912345678");
        assertNull(settings.inputLayoutMobile.getError());
        settings.inputName.setText("Lan Anh");

        // The home address, from the settings search.
        settings.mLayoutHomeAddress.performClick();
        Intent search = nextIntent(settings);
        assertEquals(SettingSearchActivity.class.getName(), search.getComponent().getClassName());
        // Answers the search intent as if the search screen returned RESULT_OK with address, lat
        // and long extras; the address text is what then shows as the home address.
        shadowOf(settings).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("address", "Hoan Kiem Lake").putExtra("lat", 21.0287).putExtra("long", 105.8524));
        assertEquals("Hoan Kiem Lake", settings.mTextViewHomeAddress.getText().toString());

        settings.mBtnSave.performClick();
        Store.Account lan = backend.store.account(1);
        // The wait polls the account object fetched on the line above, so it passes only if the
        // save changes that same object in the store.
        waitFor(() -> "Hoan Kiem Lake".equals(lan.home_address));
        assertEquals("Lan Anh", lan.first_name);

        // The web settings page of the user.
        settings.layoutMore.performClick();
        assertTrue(page(shadowOf(settings.webView).getLastLoadedUrl()).contains("Settings"));

        // Lan's is a personal account, with no business row; Minh's business and its status stand side by side.
        assertEquals(View.GONE, settings.mLayoutBusinessStatus.getVisibility());
        // Only after this wait is currentUser cleared, so the reply to the save is no longer
        // pending when account 2 signs in.
        waitFor(() -> "Lan Anh".equals(AppState.currentUser.first_name)); // the save has come back
        AppState.currentUser = null;
        HomeMapActivity minh = signedIn(2);
        minh.onDrawerItemSelected(minh.mNavView.getMenu().findItem(R.id.nav_settings));
        // The drawer tap on Minh's home map starts settings, and follow opens that screen for
        // reading.
        SettingsActivity business = follow(minh, SettingsActivity.class);
        assertEquals("Công ty TNHH Vận tải Minh Phát", business.mTxtBusinessTypeName.getText().toString());
        assertEquals("APPROVED", business.mTxtBusinessTypeStatus.getText().toString());
        // Widths are zero until layout has run, so the edge comparison below waits for a positive
        // width. A name right edge at or before the status left edge means the two do not overlap.
        waitFor(() -> business.mTxtBusinessTypeStatus.getWidth() > 0);
        assertTrue(business.mTxtBusinessTypeName.getRight() <= business.mTxtBusinessTypeStatus.getLeft());
    }

    @Test
    public void theGoogleAccountIsLinkedToTheFirebaseUserAndTheServer() throws Exception {
        // Verification id v-1 is mapped to the number, so the credential with code 123456 signs
        // that number in to Firebase before settings opens.
        PhoneAuthProvider.numbersByVerificationId.put("v-1", "+84912345678");
        FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential("v-1", "123456"));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.layout_gg_account).performClick();
        shadowOf(settings).receiveResult(nextIntent(settings), Activity.RESULT_OK,
                SignInTest.googleSignInResult("Lan", "lan.work@example.com"));
        Store.Account lan = backend.store.account(1);
        waitFor(() -> "lan.work@example.com".equals(lan.google_account));
        assertEquals("Lan", lan.first_name);
    }

    @Test
    public void shareAboutAndContactShowTheirContent() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals("LAN2024", ((TextView) share.findViewById(R.id.promo_code)).getText().toString());
        share.findViewById(R.id.btn_invite_friends).performClick();
        Intent chooser = nextIntent(share);
        // The invite is wrapped in a chooser, so the text is read from the intent held in the
        // chooser's EXTRA_INTENT extra.
        Intent invite = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).contains("LAN2024"));

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.layout_term_of_use).performClick();
        assertTrue(shadowOf((android.webkit.WebView) about.findViewById(R.id.web_view)).getLastLoadedUrl().contains("terms"));

        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // The support name comes from the company of the current address, and the list shows one
        // row per company in AppState.
        assertEquals(AppState.currentAddress.company.name_lo, ((TextView) contact.findViewById(R.id.text_support_name)).getText().toString());
        assertEquals(AppState.companies.size(), RideTest.laidOut(contact.findViewById(R.id.recyclerView_taxi_contact)).getChildCount());
        // CALL_PHONE is granted before the tap. The started intent is read from the application
        // shadow, and its data must be the tel: URI of the company's number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        contact.findViewById(R.id.img_support_call).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:" + AppState.currentAddress.company.tell, call.getData().toString());

        // No support company in the area.
        AppState.currentAddress.company = null;
        // With the company removed, a new contact screen opens a dialog instead. Its text is read
        // from android.R.id.message of the latest dialog.
        Robolectric.buildActivity(ContactActivity.class).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.call_center_is_not_support),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
