package com.cyvitia.gx.rider;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.support.v4.content.LocalBroadcastManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.cyvitia.gx.core.SessionSharedPreferences;
import com.cyvitia.gx.rider.history.ReportIssueDialogFragment;
import com.cyvitia.gx.rider.home.HomeActivity;
import com.cyvitia.gx.rider.products.ride.home.HomeMapActivity;
import com.cyvitia.gx.rider.products.ride.home.trip.CancelDialogFragment;
import com.cyvitia.gx.rider.ui.WaitActivity;
import com.facebook.accountkit.internal.AccountKitInitProvider;
import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Store;
import unnamed.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh backend replacement on the address the app's settings name,
 * fresh global state, and helpers that follow the app from screen to screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        AppState.accessToken = "";
        AppState.currentUser = null;
        AppState.transportTypeFilter = "";
        AppState.estimatePrices = null;
        AppState.rideCompany = null;
        AppState.rentCompany = null;
        AppState.foodCompany = null;
        AppState.clearRequest();
        AppState.clearFoodRequest();
        AppState.clearRentRequest();
        AppState.onTicketBooked();
        AppState.selectedProductIndex = 0;
        AppState.selectedCompanyIndex = 0;
        FirebaseAuth.getInstance().signOut();
        FirebaseDatabase.instance = new FirebaseDatabase();
        // Robolectric starts no content provider of the manifest; a device starts these.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.cyvitia.gx.rider.FacebookInitProvider");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        Robolectric.setupContentProvider(AccountKitInitProvider.class, "com.cyvitia.gx.rider.AccountKitInitialization");
        URI server = URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        backend = new BackendServer(server.getPort()).start();
    }

    @After
    public void stopBackend() {
        // Work the screens left queued runs, as it would on a device (ButterKnife takes the next
        // click only once its queued re-enable has run).
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /** Holds the server's answers on a route until the latch is counted down; it then answers, or drops the connection. */
    public CountDownLatch hold(String route, boolean answers) {
        CountDownLatch latch = new CountDownLatch(1);
        BackendServer.Route served = backend.routes.get(route);
        backend.routes.put(route, r -> {
            try {
                latch.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            if (!answers) {
                throw new IllegalStateException("connection dropped");
            }
            return served.handle(r);
        });
        return latch;
    }

    /** Runs the main looper, and its clock, until the condition holds, while server replies arrive. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The intent of the next screen that the activity starts, once it has started one. */
    public static Intent nextIntent(Activity from) {
        ShadowActivity shadow = shadowOf(from);
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    /** Opens the next screen that the activity starts, checking that it is the expected one. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = nextIntent(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    public static void returnResult(Activity caller, Activity finished, Class<? extends Activity> cls) {
        Intent request = new Intent(RuntimeEnvironment.getApplication(), cls);
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Starts the app signed in as a seeded account (as after an earlier sign-in), at the home map. */
    public HomeMapActivity signedIn(int accountId) {
        Store.Account account = backend.store.account(accountId);
        account.access_token = "token-" + accountId;
        SessionSharedPreferences.getInstance(RuntimeEnvironment.getApplication())
                .saveData(SessionSharedPreferences.ACCESS_TOKEN_KEY, account.access_token);
        HomeMapActivity home = follow(launch(), HomeMapActivity.class);
        waitFor(() -> AppState.currentUser != null);
        return home;
    }

    /** The device reports where the rider is, as GPSService broadcasts it. */
    public static void locate(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        Intent intent = new Intent("gcm_push_rider").putExtra("locationUpdate", location).putExtra("isCurrentLocation", true);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(intent);
    }

    /** The value at a path of the Firebase Realtime Database, as a map, a list or a plain value. */
    public static Object firebaseValue(String path) {
        Object[] value = new Object[1];
        boolean[] read = new boolean[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                read[0] = true;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        waitFor(() -> read[0]);
        return value[0];
    }

    /** Cancels from a detail screen: confirms, then sends the second reason of the list. */
    public static void cancelWithReason(Activity detail) {
        detail.findViewById(R.id.btn_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> detail.getFragmentManager().findFragmentByTag("dialog") != null);
        CancelDialogFragment reasons = (CancelDialogFragment) detail.getFragmentManager().findFragmentByTag("dialog");
        waitFor(() -> reasons.getView() != null);
        ((RadioGroup) reasons.getView().findViewById(R.id.radio_group)).check(1);
        reasons.getView().findViewById(R.id.btn_accept_cancel_trip).performClick();
    }

    /** Opens the report dialog of a detail screen once it offers one, with the second issue picked. */
    public static View reportDialog(Activity detail) {
        waitFor(() -> detail.findViewById(R.id.btn_report_issue).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.btn_report_issue).performClick();
        waitFor(() -> detail.getFragmentManager().findFragmentByTag("dialog") instanceof ReportIssueDialogFragment
                && detail.getFragmentManager().findFragmentByTag("dialog").getView() != null);
        View report = detail.getFragmentManager().findFragmentByTag("dialog").getView();
        ((RadioGroup) report.findViewById(R.id.radio_group)).check(1);
        return report;
    }

    /** Sends the report dialog's issue with its text; the backend keeps it for the request. */
    public void reportIssue(View report, String text, int requestId) {
        ((EditText) report.findViewById(R.id.edt_other_reason)).setText(text);
        report.findViewById(R.id.btn_accept_cancel_trip).performClick();
        waitFor(() -> !backend.store.issues.isEmpty());
        assertEquals(String.valueOf(requestId), backend.store.issues.get(0).get("t_request_id"));
    }

    /** The home menu, as the home map's home button opens it. */
    public static HomeActivity homeMenu(HomeMapActivity home) {
        waitFor(() -> true); // a tap is taken once the last one has been handled
        home.mImgHome.performClick();
        return follow(home, HomeActivity.class);
    }

    /** Opens the screen of a home menu item. */
    public static <T extends Activity> T fromHomeMenu(HomeMapActivity home, int item, Class<T> screen) {
        HomeActivity menu = homeMenu(home);
        RideTest.laidOut(menu.findViewById(R.id.rcv_product)).getChildAt(item).performClick();
        return follow(menu, screen);
    }

    public static WaitActivity launch() {
        return Robolectric.buildActivity(WaitActivity.class).setup().get();
    }
}
