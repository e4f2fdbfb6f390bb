/*
 * Robolectric tests of the app's device-facing behaviour: push messages and their tokens,
 * notifications while the app is in the background, the location permission and GPSService's
 * tracker, the GPS switch dialog, the greeting's notification channel and the disconnect dialog.
 * Before each test the rider is signed in with a stored token, the home map is built through its
 * controller, and a location broadcast is sent. Each test then drives the app through services,
 * broadcasts or shadows and checks what the rider would see.
 */
package com.cyvitia.gx.rider;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.cyvitia.gx.core.SessionSharedPreferences;
import com.cyvitia.gx.rider.notification.fcm.FCMService;
import com.cyvitia.gx.rider.products.ride.home.HomeMapActivity;
import com.cyvitia.gx.rider.service.gps.GPSService;
import com.cyvitia.gx.rider.settings.helper.NotificationRider;
import com.cyvitia.gx.rider.ui.WaitActivity;
import com.google.android.gms.location.LocationResult;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import backend.Store;
import unnamed.AppState;
import unnamed.LocationTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The DeviceLocation shadow stands in for Play Services location. Instrumenting that package lets
 * Robolectric apply the shadow to its classes. DeviceLocation.updating holds the callbacks that
 * are currently registered for updates.
 */
@Config(shadows = ExpressTest.DeviceLocation.class, instrumentedPackages = "com.google.android.gms.location")
public class DeviceTest extends AppTest {
    /**
     * The controller is kept so that tests can pause, stop or destroy the home map, which
     * AppTest.signedIn does not allow.
     */
    public ActivityController<HomeMapActivity> controller;
    public HomeMapActivity home;
    public Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startSignedIn() {
        Store.Account account = backend.store.account(1);
        account.access_token = "token-1";
        SessionSharedPreferences.getInstance(app).saveData(SessionSharedPreferences.ACCESS_TOKEN_KEY, account.access_token);
        // The home map is built from the intent the launch screen starts, as it would be after an
        // earlier sign-in.
        controller = Robolectric.buildActivity(HomeMapActivity.class, nextIntent(launch())).setup();
        home = controller.get();
        waitFor(() -> AppState.currentUser != null);
        locate(21.0290, 105.8520);
        // The product pager appears only once the user and the location have arrived, so tests
        // start from a usable home map.
        waitFor(() -> home.mServiceViewpager.getVisibility() == View.VISIBLE);
    }

    public NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void aPushMessageBecomesANotificationThatOpensTheAppAndItsTokenIsKept() {
        // A new token is expected in AppState.registrationId. A message without a notification
        // part must post nothing. A message with one must post its body as the text, with a
        // content intent that opens WaitActivity.
        FCMService service = Robolectric.buildService(FCMService.class).create().get();
        service.onNewToken("push-token-7");
        assertEquals("push-token-7", AppState.registrationId);
        service.onMessageReceived(new RemoteMessage("server", null));
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        service.onMessageReceived(new RemoteMessage("server", new RemoteMessage.Notification("Weekend deal", "Half price rides")));
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Half price rides", text(shown));
        assertEquals(WaitActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theRiderIsToldWhileInTheBackgroundThatADriverAccepted() {
        // The ride helpers are borrowed by giving a RideTest this test's home map and backend.
        RideTest ride = new RideTest();
        ride.home = home;
        ride.backend = backend;
        RideTest.driverOnline(501, "Tuan", "IDLE");
        ride.bookNow();
        // Firebase reads whole numbers back as Long, hence the Long comparison.
        waitFor(() -> Long.valueOf(501).equals(RideTest.value("requests", "m_driver_id")));
        // Pausing and stopping the controller puts the app in the background before the driver
        // accepts, so the acceptance can only reach the rider as a notification.
        controller.pause().stop();
        Store.Request request = backend.store.requests.get(0);
        RideTest.setRequest(request.id, "driver_confirmed_id", 501);
        RideTest.setRequest(request.id, "status", "DRIVER_ARRIVING");
        waitFor(() -> !shadowOf(notifications()).getAllNotifications().isEmpty());
        assertEquals(app.getString(R.string.msg_driver_accept_a_ride), text(shadowOf(notifications()).getAllNotifications().get(0)));
    }

    @Test
    public void aHomeMapWithoutTheLocationPermissionAsksForItAndLocatesOnceGranted() {
        // Without the permission the service says so, and a new home map asks for it.
        HomeMapActivity fresh = follow(launch(), HomeMapActivity.class);
        // GPSService started without the permission must set AppState.locationPermissionDenied,
        // and the fresh home map must ask for fine location.
        GPSService denied = Robolectric.buildService(GPSService.class).create().get();
        denied.onStartCommand(new Intent(), 0, 1);
        assertTrue(AppState.locationPermissionDenied);
        waitFor(() -> shadowOf(fresh).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(fresh).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);

        // The rider grants what the home map asks for, and no more.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Clearing the started services makes the next one recorded the service started by the
        // grant.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The grant is delivered with request code 10 and the same permissions that were asked
        // for.
        fresh.onRequestPermissionsResult(10, asked.requestedPermissions, granted);
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GPSService.class.getName(), restart.getComponent().getClassName());
        // Only callbacks registered from here on are counted.
        ExpressTest.DeviceLocation.updating.clear();
        ServiceController<GPSService> started = Robolectric.buildService(GPSService.class, restart).create();
        GPSService service = started.get();
        service.onStartCommand(new Intent(), 0, 1);
        waitFor(() -> service.locationTracker != null);
        Location moved = new Location("fused");
        moved.setLatitude(21.0300);
        moved.setLongitude(105.8400);
        // The callback is invoked directly, as the fused provider would deliver a fix. The pickup
        // field must then show the geocoded address.
        service.locationTracker.locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(moved)));
        // Doubles are compared within 1e-6, so 105.8400 passes even with rounding.
        waitFor(() -> AppState.currentLocation != null && Math.abs(AppState.currentLocation.getLongitude() - 105.84) < 1e-6);
        waitFor(() -> fresh.mTextViewPickup.getText().length() > 0);
        assertEquals(AppState.currentAddress.formatted_address, fresh.mTextViewPickup.getText().toString());
        // assertSame proves the home map asked no second time after the grant.
        assertSame(asked, shadowOf(fresh).getLastRequestedPermission());

        // Started again, the service keeps one tracker; destroyed, it keeps none.
        LocationTracker first = service.locationTracker;
        service.onStartCommand(new Intent(), 0, 2);
        waitFor(() -> service.locationTracker != first);
        // After a second start exactly one callback is registered, the new tracker's. The first
        // tracker's callback must have been removed.
        assertEquals(Collections.singleton(service.locationTracker.locationCallback), ExpressTest.DeviceLocation.updating);
        started.destroy();
        waitFor(ExpressTest.DeviceLocation.updating::isEmpty);
    }

    @Test
    public void switchingLocationOffShowsADialogThatLeadsToTheSettings() {
        // Location is switched off in the settings and then announced by broadcast. The dialog's
        // positive button must lead to the location settings, and an "enabled" broadcast must hide
        // it again.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        app.sendBroadcast(new Intent("android.location.GPS_ENABLED_CHANGE").putExtra("enabled", false));
        waitFor(() -> home.gpsLocationReceiver.dialog.isShowing());
        ((AlertDialog) home.gpsLocationReceiver.dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextIntent(home).getAction());
        app.sendBroadcast(new Intent("android.location.GPS_ENABLED_CHANGE").putExtra("enabled", true));
        waitFor(() -> !home.gpsLocationReceiver.dialog.isShowing());
    }

    @Test
    public void theGreetingIsPostedOnItsOwnChannel() {
        // The greeting must be posted on the "NotificationUtils" channel, and that channel must
        // exist, since on Android 8 and later a notification needs a registered channel.
        new NotificationRider().onReceive(app, new Intent());
        Notification greeting = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("NotificationUtils", greeting.getChannelId());
        assertNotNull(notifications().getNotificationChannel("NotificationUtils"));
    }

    @Test
    public void theDisconnectDialogGoesWhenTheNetworkIsBack() {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network is kept so it can be restored after the test takes the device
        // offline.
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        home.showDisconnectDialog();
        assertTrue(home.disconnectDialog.isShowing());
        // Try again while still offline: the dialog stays.
        shadowOf(network).setActiveNetworkInfo(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_btn_try_again).performClick();
        // Three seconds of main-looper time let any delayed retry run, so the check sees the
        // dialog after the retry has finished.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(home.disconnectDialog.isShowing());
        // Back online: the connectivity broadcast hides it.
        shadowOf(network).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        waitFor(() -> !home.disconnectDialog.isShowing());
        assertFalse(home.disconnectDialog.isShowing());
    }
}
