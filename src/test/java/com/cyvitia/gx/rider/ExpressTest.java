/*
 * Robolectric tests that drive the express delivery screens from the home menu through search, the
 * map pin picker, booking, a driver's acceptance, cancelling and refused input. The two nested
 * shadows stand in for Play services location and the platform geocoder. Their static fields are
 * the device state that the setup and the tests write before the screens read them. Each test
 * starts from the setup, which signs in, places the device and waits until the express fragment
 * and its service adapter exist. The helpers then run in a fixed order: search fills a stop,
 * fillPerson answers the dialog that follows, book continues to booking, and driverAccepts needs a
 * booking whose request the backend already holds.
 */
package com.cyvitia.gx.rider;

import android.Manifest;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvitia.gx.rider.history.activity.ExpressHistoryDetailActivity;
import com.cyvitia.gx.rider.products.component.search.CustomSearchActivity;
import com.cyvitia.gx.rider.products.express.activity.ExpressActivity;
import com.cyvitia.gx.rider.products.express.activity.ExpressBookingActivity;
import com.cyvitia.gx.rider.products.express.activity.ExpressPinMapActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.cyvitia.gx.rider.products.express.fragment.ExpressFragment;
import com.cyvitia.gx.rider.products.ride.home.HomeMapActivity;
import com.cyvitia.gx.rider.ui.WaitActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import backend.Store;
import com.google.firebase.database.FirebaseDatabase;
import unnamed.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Play services location package has to be listed as instrumented, or Robolectric cannot apply
 * the DeviceLocation shadow to FusedLocationProviderClient.
 */
@Config(shadows = {ExpressTest.DeviceLocation.class, ExpressTest.NetworkGeocoder.class}, instrumentedPackages = "com.google.android.gms.location")
public class ExpressTest extends AppTest {
    /** The device's last known position, as Google Play services gives it to the app. */
    @Implements(FusedLocationProviderClient.class)
    public static class DeviceLocation {
        /**
         * Static, so it is shared by every screen and test in the process; it has to be set before
         * a screen asks for the last location.
         */
        public static Location last;

        @Implementation
        protected Task<Location> getLastLocation() {
            // Tasks.forResult returns a task that is already complete, so listeners added to it
            // get the position without waiting. A null position yields a completed task with a
            // null result.
            return Tasks.forResult(last);
        }

        /** The callbacks that the device sends its updates to. */
        public static Set<LocationCallback> updating = ConcurrentHashMap.newKeySet();

        /**
         * The LocationRequest and the Looper are ignored; only the callback is recorded, so a test
         * can push positions to it.
         */
        @Implementation
        protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            // A concurrent key set, so callbacks can be added or removed from any thread without a
            // lock; a callback added twice is held once.
            updating.add(callback);
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Void> removeLocationUpdates(LocationCallback callback) {
            // Removing a callback that was never added leaves the set unchanged.
            updating.remove(callback);
            return Tasks.forResult(null);
        }
    }

    /** The device's geocoder, which may wait on the network; it knows one street, and notes the thread that asked. */
    @Implements(Geocoder.class)
    public static class NetworkGeocoder {
        /**
         * Volatile so that the test thread sees the thread written by whichever thread ran the
         * lookup.
         */
        public static volatile Thread askedOn;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The thread is recorded before the coordinates are checked, so it is noted even when
            // the lookup finds nothing.
            askedOn = Thread.currentThread();
            // The doubles are compared exactly, so only a camera target of exactly 21.0400,
            // 105.8300 finds the street. A target off by any rounding, such as 21.04001, gets an
            // empty list.
            if (latitude != 21.0400 || longitude != 105.8300) {
                return Collections.emptyList();
            }
            Address street = new Address(Locale.getDefault());
            street.setAddressLine(0, "Hang Bai, Hoan Kiem");
            return Collections.singletonList(street);
        }
    }

    // Set again by the setup before each test; the helpers use it as the screen that the search
    // and booking screens start from and return to.
    public ExpressActivity express;
    public ExpressFragment order;

    @Before
    public void openExpressAtHoanKiem() {
        // The service pager only shows after the signed-in home screen has a position, so the menu
        // can't be used before that wait ends.
        HomeMapActivity home = signedIn(1);
        locate(21.0290, 105.8520);
        waitFor(() -> home.mServiceViewpager.getVisibility() == View.VISIBLE);
        // The fused position is set to the same place as locate(), so the express screen starts at
        // that spot whichever of the two sources it reads.
        DeviceLocation.last = new Location("fused");
        DeviceLocation.last.setLatitude(21.0290);
        DeviceLocation.last.setLongitude(105.8520);
        // Static app state outlives a single test; it is cleared before the screen opens, so the
        // service count the first test checks comes from this screen's own load.
        AppState.expressServices = null;
        // The permission is granted before the screen opens, so the screen can read the location
        // instead of stopping to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        express = fromHomeMenu(home, 3, ExpressActivity.class);
        // The fragment and its adapter appear only after the screen loads. The cast and every
        // later use of order.serviceAdapter rely on both being set.
        waitFor(() -> express.currentFragment != null && ((ExpressFragment) express.currentFragment).serviceAdapter != null);
        order = (ExpressFragment) express.currentFragment;
    }

    /** Picks a place on the search screen that a row of the order opened. */
    public void search(View row, String query) {
        // The row's click has to start CustomSearchActivity, or follow fails. The first result is
        // taken, so the query has to match at least one place.
        row.performClick();
        CustomSearchActivity search = follow(express, CustomSearchActivity.class);
        ((EditText) search.findViewById(R.id.editQuery)).setText(query);
        waitFor(() -> RideTest.laidOut(search.findViewById(R.id.recyclerView)).getChildCount() > 0);
        RideTest.laidOut(search.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // The choice is handed back to the express screen as an activity result; only then does
        // the row show the place.
        returnResult(express, search, CustomSearchActivity.class);
    }

    /** Fills the open sender or receiver dialog and accepts it. */
    public static void fillPerson(String name, String phone, String money) {
        // Static and tied to no screen, so it answers whichever dialog was shown last. After a
        // refused entry the same dialog is still showing and can be filled again.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) dialog.findViewById(R.id.edt_money)).setText(money);
        dialog.findViewById(R.id.btn_accept).performClick();
    }

    /** Sends the parcel from the rider's place to the railway station, for Lan, and books it. */
    public ExpressBookingActivity book() {
        // Row 1 is the second stop. The receiver dialog that fillPerson fills is the one left open
        // once the search returns.
        search(order.locationViews.get(1), "railway");
        fillPerson("Lan", "+84912000111", "50000");
        // The continue tap waits until a fare has been estimated, which is the value later sent as
        // estimate_fare.
        waitFor(() -> order.serviceAdapter.getEstimatedFare() > 0);
        order.btnContinue.performClick();
        return follow(express, ExpressBookingActivity.class);
    }

    /** The driver app accepts the order, on the server and on the express request node. */
    public ExpressHistoryDetailActivity driverAccepts(ExpressBookingActivity booking, Store.Request request) {
        // The backend request is changed before the Firebase nodes. By the time the app reacts to
        // the new status and asks the server, the server already reports driver 505.
        request.status = "DRIVER_ARRIVING";
        request.fields.put("m_driver_id", "505");
        FirebaseDatabase.getInstance().getReference("requests_express/" + request.id + "/driver_confirmed_id").setValue(505);
        FirebaseDatabase.getInstance().getReference("requests_express/" + request.id + "/status").setValue("DRIVER_ARRIVING");
        ExpressHistoryDetailActivity detail = follow(booking, ExpressHistoryDetailActivity.class);
        // The name shown comes from the driver put online with RideTest.driverOnline, so that call
        // has to come before this helper.
        waitFor(() -> "Phong".equals(detail.mTextViewDriverName.getText().toString()));
        return detail;
    }

    @Test
    public void anOrderIsBookedAndOpensItsDetailWhenADriverAccepts() {
        // Three services loaded after the setup cleared them; the start marker carries the
        // your-location title until a start is picked.
        assertEquals(3, AppState.expressServices.size());
        assertEquals(order.getString(R.string.your_location), express.currentMarker.getTitle());
        assertEquals(2, order.locationViews.size());
        RideTest.driverOnline(505, "Phong", "IDLE");
        ExpressBookingActivity booking = book();
        // One route point for the single destination.
        assertEquals(1, express.routePoints.size());
        // The rider's pin is not drawn again where the start point stands on it.
        assertEquals(2, express.map.markers.size());
        // The request and its items are awaited together, because the reads below need both; a
        // request seen before its items would fail on items.get(0).
        waitFor(() -> !backend.store.requests.isEmpty() && !backend.store.requests.get(0).items.isEmpty());
        Store.Request request = backend.store.requests.get(0);
        assertEquals("EXPRESS", request.service);
        assertEquals("EXP_BIKE_CHEAP", request.fields.get("m_product_express_id"));
        // The fare is a float that the backend stores as a string, hence the trailing ".0".
        assertEquals("16000.0", request.fields.get("estimate_fare"));
        assertEquals("Lan", request.items.get(0).get("first_name"));
        assertEquals("50000", request.items.get(0).get("money"));

        // The nearest express driver is offered the order; the driver app accepts it.
        waitFor(() -> Long.valueOf(505).equals(RideTest.value("requests_express", "m_driver_id")));
        assertEquals(1L, RideTest.value("requests_express", "rider_id"));
        assertEquals(21.0245, ((Number) RideTest.value("requests_express", "end_latitude")).doubleValue(), 1e-6);
        // Reusing the request from the store, so the status set by the driver helper is the one
        // that the detail screen loads.
        ExpressHistoryDetailActivity detail = driverAccepts(booking, request);
        assertEquals("Lan", detail.tvReceiverInfo.getText().toString());
        assertEquals(String.valueOf(request.id), detail.tvRequestId.getText().toString());
        assertEquals(detail.getString(R.string.express_history_status_driver_arriving), detail.tvStatus.getText().toString());
    }

    @Test
    public void theStartIsPinnedOnTheMapAndStopsAreAddedAndDeleted() {
        // Tapping the rider's pin opens the map picker for the start point.
        express.map.onMarkerClickListener.onMarkerClick(express.currentMarker);
        ExpressPinMapActivity pin = follow(express, ExpressPinMapActivity.class);
        // Moving the camera to the one point the geocoder knows makes the screen's lookup return
        // the street.
        pin.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(21.0400, 105.8300), 17f));
        // The address is looked up away from the screen's thread, and shown once it is found.
        waitFor(() -> "Hang Bai, Hoan Kiem".equals(pin.txtLocationName.getText().toString()));
        // The main looper's thread differs from the recorded one only if the geocoder ran on
        // another thread.
        assertNotEquals(Looper.getMainLooper().getThread(), NetworkGeocoder.askedOn);
        pin.findViewById(R.id.btnSelected).performClick();
        returnResult(express, pin, ExpressPinMapActivity.class);
        // The start point takes the pin's latitude, and its label takes the geocoded street.
        assertEquals(21.0400, order.locations.get(0).getLatitude(), 1e-6);
        assertEquals("Hang Bai, Hoan Kiem", order.txtLocationStart.getText().toString());

        // The sender's details.
        order.imgInfoStat.performClick();
        fillPerson("Minh", "+84912000222", "");
        // Sender details are keyed by the id of the start point's text view.
        assertEquals("Minh", order.locationInfos.get(R.id.txt_exp_location_start).name);

        // A second stop is added, then deleted; the delete link goes with it, so the first stays. (A click is taken once the
        // last one has been handled.)
        waitFor(() -> true);
        order.txtAddAddress.performClick();
        // Adding a stop takes the list from two points to three; deleting it brings it back to two
        // and hides the add-address row.
        assertEquals(3, order.locations.size());
        waitFor(() -> true);
        order.txtDelete.performClick();
        assertEquals(2, order.locations.size());
        assertEquals(View.GONE, order.lnAddAddress.getVisibility());
    }

    @Test
    public void theOrderIsCancelledFromItsDetailWithAReasonAndAnIssueReported() {
        RideTest.driverOnline(505, "Phong", "IDLE");
        ExpressBookingActivity booking = book();
        waitFor(() -> Long.valueOf(505).equals(RideTest.value("requests_express", "m_driver_id")));
        Store.Request request = backend.store.requests.get(0);
        ExpressHistoryDetailActivity detail = driverAccepts(booking, request);

        cancelWithReason(detail);
        // The reason picked in cancelWithReason is sent as cancel_reason_id "2", and the server
        // status changes to the rider-cancelled form of DRIVER_ARRIVING.
        waitFor(() -> "CANCEL_DRIVER_ARRIVING_BY_RIDER".equals(request.status));
        assertEquals("2", request.fields.get("cancel_reason_id"));

        View report = reportDialog(detail);
        RadioGroup issues = report.findViewById(R.id.radio_group);
        // The second radio button is checked by its text, so the test fails if the issue list is
        // ordered differently.
        assertEquals("The driver was late", ((RadioButton) issues.getChildAt(1)).getText().toString());
        reportIssue(report, "Twenty minutes late", request.id);
        // The issue chosen in reportIssue is stored with feedback id "2".
        assertEquals("2", backend.store.issues.get(0).get("m_feedback_id"));
    }

    @Test
    public void theRiderCancelsWhileWaitingForADriver() {
        RideTest.driverOnline(505, "Phong", "IDLE");
        ExpressBookingActivity booking = book();
        // The rider may cancel once the drivers near are found, before the order goes out.
        waitFor(() -> booking.waitFragment.getView().findViewById(R.id.btn_cancel_requesting).isEnabled());
        // Taken from the wait fragment's own view, because the button lives in the booking
        // screen's fragment rather than in its layout.
        booking.waitFragment.getView().findViewById(R.id.btn_cancel_requesting).performClick();
        waitFor(booking::isFinishing);
        assertTrue(backend.store.requests.isEmpty());
        // No server request was made, so the cancel status lands under Firebase request id 0.
        assertEquals("CANCEL_WAIT_TO_ACCEPT_BY_RIDER", firebaseValue("requests_express/0/status"));
    }

    @Test
    public void mistakesAreRefused() {
        // A receiver without a name is not taken.
        search(order.locationViews.get(1), "railway");
        // The name is empty while phone and money are filled, so only the missing name can cause
        // the refusal.
        fillPerson("", "+84912000111", "");
        assertEquals(order.getString(R.string.express_person_info_dialog_input_error), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        fillPerson("Lan", "+84912000111", "");
        // No express driver near the pick-up: the order is refused (406) before it is placed.
        backend.store.drivers.clear();
        waitFor(() -> order.serviceAdapter.getEstimatedFare() > 0);
        order.btnContinue.performClick();
        ExpressBookingActivity booking = follow(express, ExpressBookingActivity.class);
        // The booking screen closes itself on the refusal; waiting for that makes sure the toast
        // is already up.
        waitFor(booking::isFinishing);
        assertEquals(booking.getString(R.string.pick_up_location_too_far), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.requests.isEmpty());

        // Signed out, the express screen sends the user to the wait screen.
        AppState.accessToken = "";
        ExpressActivity signedOut = Robolectric.buildActivity(ExpressActivity.class).setup().get();
        assertEquals(WaitActivity.class.getName(), nextIntent(signedOut).getComponent().getClassName());
    }
}
