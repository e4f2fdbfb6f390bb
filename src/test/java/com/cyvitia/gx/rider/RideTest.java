/*
 * Robolectric tests that drive the rider app's home map through the flows of a ride: locating the
 * rider, searching places, pricing each product, booking now or later, cancelling, following the
 * trip's statuses and rating the driver. Each test starts signed in and located at fixed
 * coordinates, then clicks views of HomeMapActivity and its trip fragments. A fake backend store
 * answers as the server. Writes to the Firebase drivers, requests and gps_drivers nodes play the
 * driver app. Assertions read the store's records, Firebase values and the static AppState, which
 * the screens share, so each write is followed by a waitFor on the screen's reaction before the
 * next step.
 */
package com.cyvitia.gx.rider;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvitia.gx.core.util.FareUtils;
import com.cyvitia.gx.rider.product.ride.home.utils.BackButtonService;
import com.cyvitia.gx.rider.product.ride.products.move.TaxiCompanyDialogFragment;
import com.cyvitia.gx.rider.products.component.search.CustomSearchActivity;
import com.cyvitia.gx.rider.products.component.search.SettingSearchActivity;
import com.cyvitia.gx.rider.products.component.search.fragment.SearchFragment;
import com.cyvitia.gx.rider.products.component.search.pin.PinMapActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.cyvitia.gx.rider.products.ride.home.HomeMapActivity;

import com.cyvitia.gx.rider.product.ride.home.trip.TripOnRideFragment;
import com.cyvitia.gx.rider.products.ride.home.trip.TripDriverArrivingFragment;
import com.cyvitia.gx.rider.products.ride.home.trip.TripEndedFragment;
import com.cyvitia.gx.rider.products.ride.home.trip.TripWaitToAcceptFragment;
import com.google.firebase.database.FirebaseDatabase;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyvitia.gx.rider.products.ride.home.trip.CancelDialogFragment;
import com.cyvitia.gx.rider.products.ride.home.trip.TripRequestARideFragment;

import com.cyvitia.gx.rider.promotion.home.InformationProductActivity;
import com.cyvitia.gx.rider.promotion.home.PromotionActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import backend.Store;
import unnamed.AccountType;
import unnamed.AppState;
import unnamed.RequestNotifier;
import unnamed.RequestStatus;
import unnamed.RequestType2;
import unnamed.TicketType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Fixture helpers such as signedIn, locate, waitFor, follow, returnResult, nextIntent,
 * firebaseValue and hold come from AppTest. Several helpers here are static so that other tests
 * can reuse them.
 */
public class RideTest extends AppTest {
    /**
     * The home map of the signed-in rider, set again before every test and read by all the helpers
     * that click its views.
     */
    public HomeMapActivity home;

    @Before
    public void startAtHoanKiem() {
        // Signs in account 1. The coordinates below are the pick-up that later assertions expect,
        // for example a start latitude of 21.0290 when the current location is chosen.
        home = signedIn(1);
        locate(21.0290, 105.8520);
        // The service pager shows only once the area's services are loaded, so no test starts
        // before the product pages exist.
        waitFor(() -> home.mServiceViewpager.getVisibility() == View.VISIBLE);
    }

    /** Lays a list out on a screen of its own, so its rows exist. */
    public static RecyclerView laidOut(RecyclerView list) {
        // A RecyclerView under Robolectric has no child rows until it is measured and laid out.
        // The exact 480 by 2000 specs give room for every row the tests read. Rows added later by
        // the adapter need another pass, which is why the waitFor conditions call laidOut on each
        // check.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /** Searches a destination with the search screen and picks the first place found. */
    public void searchDropOff(String query) {
        home.mTextViewDropOff.performClick();
        // follow takes the activity that the click started, so the search screen's views can be
        // used directly.
        CustomSearchActivity search = follow(home, CustomSearchActivity.class);
        ((EditText) search.findViewById(R.id.editQuery)).setText(query);
        // Typing the query starts the place search. The list is laid out again on each check until
        // the first result row exists.
        waitFor(() -> laidOut(search.findViewById(R.id.recyclerView)).getChildCount() > 0);
        laidOut(search.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // Picking the row finishes the search screen. returnResult carries its result back to the
        // home map, which then sets the drop-off.
        returnResult(home, search, CustomSearchActivity.class);
    }

    /** The driver app: its driver's profile, as it keeps it in the drivers node. */
    public static void driverOnline(int id, String name, String status) {
        // The fields mirror those the rider app reads for a driver. The status is "IDLE" for a
        // driver that can be offered requests and "ON_TRIP" for one that is busy, as the waiting
        // and resume tests use it.
        Map<String, Object> driver = new HashMap<>();
        driver.put("id", id);
        driver.put("first_name", name);
        // The mobile number and the plate are built from the id, so each driver written here stays
        // distinct.
        driver.put("mobile", "+84911000" + id);
        driver.put("rate", 4.5);
        driver.put("driverTripStatus", status);
        Map<String, Object> vehicle = new HashMap<>();
        vehicle.put("vehicle_name", "Wave");
        vehicle.put("no_plate", "29A-" + id);
        driver.put("vehicle", vehicle);
        // Writing under drivers/<id> replaces the whole driver node, so calling this again with a
        // new status resets every field.
        FirebaseDatabase.getInstance().getReference("drivers/" + id).setValue(driver);
    }

    /** Picks the drop-off, opens the request options and books now. */
    public TripWaitToAcceptFragment bookNow() {
        searchDropOff("railway");
        waitFor(() -> home.mBtnOpenRequestARide.getVisibility() == View.VISIBLE);
        // The first click opens the request options.
        home.mBtnOpenRequestARide.performClick();
        waitFor(() -> home.tripRequestARideFragment != null && home.tripRequestARideFragment.isResumed());
        // The second click on the same button, once the options fragment is resumed, sends the
        // request. Without the wait between them, the click would reach the button before the
        // options are showing.
        home.mBtnOpenRequestARide.performClick();
        // Sending replaces the trip fragment with the waiting screen, which is handed back so that
        // callers can reach its views.
        assertTrue(home.tripFragment instanceof TripWaitToAcceptFragment);
        return (TripWaitToAcceptFragment) home.tripFragment;
    }

    @Test
    public void bookNowFindsADriverThroughTheTripToTheRating() {
        // Two idle drivers are online. The assertion below expects the server to offer the request
        // to driver 501.
        driverOnline(501, "Tuan", "IDLE");
        driverOnline(502, "Hung", "IDLE");
        bookNow();
        // The request reaches the server and the nearest driver is offered it.
        waitFor(() -> Long.valueOf(501).equals(value("requests", "m_driver_id")));
        // The store keeps requests in arrival order, and this test made only one.
        Store.Request request = backend.store.requests.get(0);
        assertEquals("101", request.fields.get("m_product_ride_id"));
        // The fare on the waiting screen is the server's estimate_fare string, parsed and
        // formatted the same way as the app formats it.
        assertEquals(FareUtils.formatFare(Double.parseDouble(request.fields.get("estimate_fare"))),
                ((TextView) home.tripFragment.getView().findViewById(R.id.text_fare)).getText().toString());
        // The offer also lists the request id among the driver's candidates, keyed by the id
        // itself.
        assertEquals(String.valueOf(request.id), firebaseValue("drivers/501/request_candidates/" + request.id));

        // The driver app accepts, drives to the rider, starts and ends the trip.
        TripDriverArrivingFragment arriving = driverAccepts(request);
        // The location is stored as a list of latitude then longitude under a key made of the
        // driver id and the product name.
        FirebaseDatabase.getInstance().getReference("gps_drivers/501,Go-bike/l").setValue(Arrays.asList(21.0295, 105.8515));
        // The marker follows the written point to within 1e-4 of a degree.
        waitFor(() -> home.driverMarker != null && Math.abs(home.driverMarker.getPosition().latitude - 21.0295) < 1e-4);

        // Each status written to the request node swaps the trip fragment. ON_RIDE leads to the
        // on-ride screen.
        setRequest(request.id, "status", "ON_RIDE");
        waitFor(() -> home.tripFragment instanceof TripOnRideFragment);

        // A receipt for a 720-second, 1.4-distance trip charged 16000. It is written ahead of the
        // COMPLETED status that opens the ended screen.
        Map<String, Object> receipt = new HashMap<>();
        receipt.put("start_time", "2026-12-14 10:00:00");
        receipt.put("receipt_time", "2026-12-14 10:12:00");
        receipt.put("duration", 720);
        receipt.put("distance", 1.4);
        receipt.put("normal_fare", 16000);
        receipt.put("total_charged", 16000);
        setRequest(request.id, "fbTRequestReceipt", receipt);
        setRequest(request.id, "status", "COMPLETED");
        waitFor(() -> home.tripFragment instanceof TripEndedFragment && home.tripFragment.getView() != null);
        TripEndedFragment ended = (TripEndedFragment) home.tripFragment;
        // The total is filled in asynchronously, so it is read only once it has text.
        waitFor(() -> ended.mTextTotalFate.getText().length() > 0);
        // The driver asks another fare; the rider refuses it and pays the estimate and the tolls.
        setRequest(request.id, "status", "COMPLETED_WAIT_TO_CONFIRM_DEAL_FARE_BY_RIDER");
        // Adding a subtotal of 5000 to the same map and writing it again replaces the whole
        // receipt node with the new fields.
        receipt.put("subtotal", 5000);
        setRequest(request.id, "fbTRequestReceipt", receipt);
        waitFor(() -> ended.confirmFareDialog != null && ended.confirmFareDialog.btnDeny != null);
        ended.confirmFareDialog.btnDeny.performClick();
        // Denying the driver's fare leaves the estimate plus the subtotal. For example, an
        // estimate of 16000 would show formatFare(21000).
        assertEquals(FareUtils.formatFare(AppState.currentRequest.estimate_fare + 5000), ended.mTextTotalFate.getText().toString());
        ended.mBtnGoToRating.performClick();
        ended.mRatingBar.setRating(4);
        ended.mEdtLeaveComment.setText("Safe ride");
        // This condition passes at the first check. It serves as one wait step between entering
        // the rating and submitting it.
        waitFor(() -> true);
        ended.mBtnSubmit.performClick();
        // The submit reaches the server, where the float rating 4 is stored as the string "4.0".
        waitFor(() -> request.fields.containsKey("rate_for_driver"));
        assertEquals("Safe ride", request.fields.get("leave_comment"));
        assertEquals("4.0", request.fields.get("rate_for_driver"));
        // Once the rating is sent, the trip screen is removed and the current request is reset to
        // id 0, ready for a new booking.
        waitFor(() -> home.tripFragment == null && AppState.currentRequest.request_id == 0);
        // A new request: the screen's title, and no fare without a destination.
        assertEquals(home.getTitle(), home.getSupportActionBar().getTitle());
        // With no destination there is no estimate, so the first product shows an empty price.
        assertEquals("", bikePrice());
    }

    /** The fare that the first product of the bike page shows. */
    public String bikePrice() {
        // The product list of page 0 is laid out before its first row is read. Without the layout
        // pass, getChildAt(0) would return null.
        return ((TextView) laidOut(home.servicePages.get(0).getView().findViewById(R.id.list_service_type)).getChildAt(0)
                .findViewById(R.id.text_service_type_price)).getText().toString();
    }

    /** The driver app accepts the request, on the server and on the request node. */
    public TripDriverArrivingFragment driverAccepts(Store.Request request) {
        // The store's status is set by hand, as the driver app would do on the server, so that
        // later server-side checks such as the cancel start from DRIVER_ARRIVING.
        request.status = "DRIVER_ARRIVING";
        // The confirmed driver is written before the status, so the arriving screen can load that
        // driver's profile from the drivers node.
        setRequest(request.id, "driver_confirmed_id", 501);
        setRequest(request.id, "status", "DRIVER_ARRIVING");
        waitFor(() -> home.tripFragment instanceof TripDriverArrivingFragment);
        TripDriverArrivingFragment arriving = (TripDriverArrivingFragment) home.tripFragment;
        // The name comes from the drivers node that driverOnline wrote for id 501, so this returns
        // only after the profile has loaded.
        waitFor(() -> "Tuan".equals(arriving.mTextViewDriverName.getText().toString()));
        return arriving;
    }

    @Test
    public void tripIsCancelledWithAReasonWhileTheDriverArrives() {
        driverOnline(501, "Tuan", "IDLE");
        bookNow();
        waitFor(() -> Long.valueOf(501).equals(value("requests", "m_driver_id")));
        Store.Request request = backend.store.requests.get(0);
        TripDriverArrivingFragment arriving = driverAccepts(request);
        // Cancelling first asks for confirmation in an AlertDialog. Its positive button opens the
        // reasons dialog.
        arriving.mBtnCancel.performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reasons dialog is a framework fragment tagged "dialog", so it is looked up through
        // getFragmentManager and not the support manager.
        waitFor(() -> home.getFragmentManager().findFragmentByTag("dialog") != null);
        CancelDialogFragment reasons = (CancelDialogFragment) home.getFragmentManager().findFragmentByTag("dialog");
        waitFor(() -> reasons.getView() != null);
        RadioGroup group = reasons.getView().findViewById(R.id.radio_group);
        assertEquals(3, group.getChildCount());
        assertEquals("I changed my mind", ((RadioButton) group.getChildAt(1)).getText().toString());
        // The reason's field shows only for "Other".
        View other = reasons.getView().findViewById(R.id.edt_other_reason);
        assertEquals(View.GONE, other.getVisibility());
        // Accepted before a reason is picked, the rider is asked for one and can accept again.
        View accept = reasons.getView().findViewById(R.id.btn_accept_cancel_trip);
        // Accepting with no reason picked shows a toast and keeps the button enabled, so the rider
        // can accept again.
        accept.performClick();
        assertEquals(home.getString(R.string.map_notifiCancelReason), ShadowToast.getTextOfLatestToast());
        assertTrue(accept.isEnabled());
        // RadioGroup.check takes a view id. Checking id 2 shows the free-text field, and checking
        // id 1 hides it again.
        group.check(2);
        assertEquals(View.VISIBLE, other.getVisibility());
        group.check(1);
        assertEquals(View.GONE, other.getVisibility());
        // The view is looked up again after the checks, and the click sends the cancel with the
        // reason picked by id 1. The server records it as reason id "2".
        reasons.getView().findViewById(R.id.btn_accept_cancel_trip).performClick();
        // After the cancel, the trip screen is cleared, the store and the request node both say
        // CANCEL_DRIVER_ARRIVING_BY_RIDER, and the driver id on the node is reset to -1, read back
        // as a Long.
        waitFor(() -> home.tripFragment == null);
        assertEquals("CANCEL_DRIVER_ARRIVING_BY_RIDER", request.status);
        assertEquals("2", request.fields.get("cancel_reason_id"));
        assertEquals("CANCEL_DRIVER_ARRIVING_BY_RIDER", firebaseValue("requests/" + request.id + "/status"));
        assertEquals(-1L, firebaseValue("requests/" + request.id + "/m_driver_id"));
    }

    /** Opens the place search from the home map for the pick-up (3) or the drop-off (4). */
    public CustomSearchActivity openSearch(View field) {
        // Both the pick-up and the drop-off fields open the same search activity, and follow
        // returns that started screen.
        field.performClick();
        return follow(home, CustomSearchActivity.class);
    }

    @Test
    public void placesComeFromPartnersSavedHomeCurrentLocationAndTheMap() {
        // A partner place of the province, from the partners tab.
        CustomSearchActivity search = openSearch(home.mTextViewDropOff);
        // Tab 1 of the search pager lists the province's partner places. Its list is laid out
        // until both rows exist.
        RecyclerView partners = search.pagerAdapter.getFragment(1).getView().findViewById(R.id.recycler_view_partner);
        waitFor(() -> laidOut(partners).getChildCount() == 2);
        assertEquals("Clean Car", ((TextView) partners.getChildAt(1).findViewById(R.id.txtName)).getText().toString());
        partners.getChildAt(1).performClick();
        // The partner's address, not its name, becomes the drop-off text.
        returnResult(home, search, CustomSearchActivity.class);
        assertEquals("88 Xuan Thuy, Cau Giay", home.mTextViewDropOff.getText().toString());

        // The rider's home, added through the single-list search and saved on the server.
        search = openSearch(home.mPickUpSearchTool);
        SearchFragment places = (SearchFragment) search.pagerAdapter.getFragment(0);
        assertEquals("Add home", places.mTxtHome.getText().toString());
        places.itemHome.performClick();
        // With no home saved, the home row starts the setting search with request code 7 instead
        // of returning a place.
        Intent settingIntent = nextIntent(search);
        assertEquals(7, settingIntent.getIntExtra("requestCode", 0));
        SettingSearchActivity setting = Robolectric.buildActivity(SettingSearchActivity.class, settingIntent).setup().get();
        ((EditText) setting.findViewById(R.id.editQuery)).setText("west lake");
        waitFor(() -> laidOut(setting.findViewById(R.id.recyclerView)).getChildCount() > 0);
        laidOut(setting.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // Robolectric does not deliver the setting screen's result on its own, so it is fed back
        // to the search screen by hand with the same intent.
        shadowOf(search).receiveResult(settingIntent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        // The search screen saves the picked place on account 1 on the server. The latitude shows
        // that the first "west lake" result was stored.
        waitFor(() -> "West Lake, Tay Ho, Ha Noi".equals(backend.store.account(1).home_address));
        assertEquals(21.0580, backend.store.account(1).home_latitude, 1e-6);
        // The screen shows it once the server's answer has come back.
        waitFor(() -> "Home".equals(places.mTxtHome.getText().toString()));
        // Now that a home is saved, the same row returns it as a place, and it becomes the
        // pick-up.
        places.itemHome.performClick();
        returnResult(home, search, CustomSearchActivity.class);
        assertEquals("West Lake, Tay Ho, Ha Noi", home.mTextViewPickup.getText().toString());

        // The rider's work, picked; the rider leaves before the server has answered, and it is kept.
        home.mPickUpSearchTool.performClick();
        // A controller is kept so that this search screen can be destroyed later in the flow.
        ActivityController<CustomSearchActivity> leaving = Robolectric.buildActivity(CustomSearchActivity.class, nextIntent(home)).setup();
        ((SearchFragment) leaving.get().pagerAdapter.getFragment(0)).itemWork.performClick();
        Intent workIntent = nextIntent(leaving.get());
        SettingSearchActivity work = Robolectric.buildActivity(SettingSearchActivity.class, workIntent).setup().get();
        ((EditText) work.findViewById(R.id.editQuery)).setText("west lake");
        waitFor(() -> laidOut(work.findViewById(R.id.recyclerView)).getChildCount() > 0);
        laidOut(work.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // hold keeps the profile update from completing until the latch is counted down, so the
        // screen below is destroyed while the save is still in flight.
        CountDownLatch saving = hold("POST /accounts/me/updateProfile", true);
        shadowOf(leaving.get()).receiveResult(workIntent, shadowOf(work).getResultCode(), shadowOf(work).getResultIntent());
        leaving.pause().stop().destroy();
        saving.countDown();
        // Once the update is released, the work address still reaches the shared current user,
        // although its screen is gone.
        waitFor(() -> "West Lake, Tay Ho, Ha Noi".equals(AppState.currentUser.work_address));

        // The current location, as the home map last had it.
        search = openSearch(home.mPickUpSearchTool);
        // The current-location card returns the point the home map was located at in setUp.
        search.findViewById(R.id.cardview_set_current_location_as_pickup).performClick();
        returnResult(home, search, CustomSearchActivity.class);
        assertEquals(21.0290, AppState.currentRequest.start_latitude, 1e-6);
        assertEquals("Hoan Kiem, Ha Noi", home.mTextViewPickup.getText().toString());

        // A point picked on the map.
        search = openSearch(home.mTextViewDropOff);
        search.findViewById(R.id.layout_pin_map_address).performClick();
        Intent pinIntent = nextIntent(search);
        PinMapActivity pin = Robolectric.buildActivity(PinMapActivity.class, pinIntent).setup().get();
        // The pin screen takes the centre of the camera. Moving the camera to 21.0400 at zoom 19
        // makes that point the drop-off.
        pin.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(21.0400, 105.8300), 19f));
        pin.findViewById(R.id.btnSelected).performClick();
        // The pin result goes back to the search screen, whose result then goes back to the home
        // map, mirroring the two screens that were opened.
        shadowOf(search).receiveResult(pinIntent, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        returnResult(home, search, CustomSearchActivity.class);
        assertEquals(21.0400, AppState.currentRequest.end_latitude, 1e-6);
    }

    @Test
    public void directionsOpenNavigationWithAButtonBackToTheApp() {
        searchDropOff("railway");
        home.mBtnDirection.performClick();
        // Several services may start on this click. The loop skips them until it reaches the one
        // for BackButtonService.
        Intent service = shadowOf(home).getNextStartedService();
        while (service.getComponent() == null || !BackButtonService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(home).getNextStartedService();
        }
        // The navigation intent's query begins with the drop-off latitude of the "railway" search
        // result.
        assertTrue(nextIntent(home).getData().toString().startsWith("google.navigation:q=21.0245"));
        // The service is built from its own start intent, so its overlay button exists and can be
        // clicked.
        BackButtonService back = Robolectric.buildService(BackButtonService.class, service).create().get();
        back.backButtonView.findViewById(R.id.imageView).performClick();
        Intent reopened = shadowOf(back).getNextStartedActivity();
        // Tapping the overlay starts the home map again.
        assertEquals(HomeMapActivity.class.getName(), reopened.getComponent().getClassName());
    }

    @Test
    public void tripStillGoingOnResumesAtItsStepOnTheNextStart() {
        // The store is seeded with request 1500, already ON_RIDE with driver 501, and the same
        // values are written to its Firebase node.
        Store.Request request = new Store.Request();
        request.id = 1500;
        request.service = "RIDE";
        request.status = "ON_RIDE";
        request.fields.put("m_driver_id", "501");
        backend.store.requests.add(request);
        setRequest(1500, "status", "ON_RIDE");
        setRequest(1500, "m_driver_id", 501);
        driverOnline(501, "Tuan", "ON_TRIP");
        // RequestNotifier is given id 1500 as the rider's request, so the relaunch below finds it.
        new RequestNotifier(home).setRequestId(1500);

        // A fresh launch leads to a new home map. It has to be located again before it restores
        // the trip.
        HomeMapActivity again = follow(launch(), HomeMapActivity.class);
        locate(21.0290, 105.8520);
        // The new home map opens directly at the on-ride step, and the shared current request
        // takes id 1500.
        waitFor(() -> again.tripFragment instanceof TripOnRideFragment);
        assertEquals(1500, AppState.currentRequest.request_id);
    }

    /** The first request node's child, once the request node exists. */
    public static Object value(String node, String child) {
        // Returns null while the node is missing, is not a map, or has no children. Otherwise it
        // returns the asked child of the first child in the map's iteration order, which is the
        // only request when just one exists.
        Object requests = firebaseValue(node);
        if (!(requests instanceof Map) || ((Map<?, ?>) requests).isEmpty()) {
            return null;
        }
        return ((Map<?, ?>) ((Map<?, ?>) requests).values().iterator().next()).get(child);
    }

    /** The driver app writes the request node. */
    public static void setRequest(int id, String child, Object value) {
        // Writes a single child under requests/<id>, leaving the request's other children in
        // place.
        FirebaseDatabase.getInstance().getReference("requests/" + id + "/" + child).setValue(value);
    }

    @Test
    public void waitingEndsWhenNoDriverTakesTheRequestOrTheRiderCancels() {
        // Both drivers are busy, so no one takes the request and the waiting screen ends on its
        // own.
        driverOnline(501, "Tuan", "ON_TRIP");
        driverOnline(502, "Hung", "ON_TRIP");
        bookNow();
        waitFor(() -> home.tripFragment == null);
        Store.Request timedOut = backend.store.requests.get(0);
        // The timeout is recorded on the server and on the request node. The busy message dialog
        // then shows and is dismissed so that the next booking can proceed.
        assertEquals("WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT", timedOut.status);
        assertEquals("WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT", firebaseValue("requests/" + timedOut.id + "/status"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(home.getString(R.string.driver_is_busy),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // One driver becomes idle again, and the same button clicks reopen the options and send a
        // second request.
        driverOnline(501, "Tuan", "IDLE");
        home.mBtnOpenRequestARide.performClick();
        waitFor(() -> home.tripRequestARideFragment != null && home.tripRequestARideFragment.isResumed());
        home.mBtnOpenRequestARide.performClick();
        TripWaitToAcceptFragment waiting = (TripWaitToAcceptFragment) home.tripFragment;
        // The rider may cancel once the drivers near are found, before the request goes out.
        waitFor(() -> waiting.getView().findViewById(R.id.btn_cancel_requesting).isEnabled());
        waiting.getView().findViewById(R.id.btn_cancel_requesting).performClick();
        waitFor(() -> home.tripFragment == null);
        // Cancelled at that point, the pending request stays at SENDING_REQUEST_TO_DRIVER, and the
        // store still holds only the timed-out request, so the second one never reached the
        // server.
        assertEquals(RequestStatus.SENDING_REQUEST_TO_DRIVER, AppState.pendingRequest.status);
        assertEquals(1, backend.store.requests.size());
    }

    @Test
    public void pickUpTooFarFromAnyDriverIsRefused() {
        // With no drivers in the store, the server refuses the booking. The rider sees the too-far
        // toast and no request is stored.
        backend.store.drivers.clear();
        bookNow();
        waitFor(() -> home.tripFragment == null);
        assertEquals(home.getString(R.string.pick_up_location_too_far), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.requests.isEmpty());
    }

    @Test
    public void bookLaterKeepsTheRequestForTheChosenTimeWithinTheBounds() {
        searchDropOff("railway");
        waitFor(() -> home.mBtnOpenRequestARide.getVisibility() == View.VISIBLE);
        home.mBtnOpenRequestARide.performClick();
        waitFor(() -> home.tripRequestARideFragment != null && home.tripRequestARideFragment.isResumed());
        TripRequestARideFragment options = home.tripRequestARideFragment;

        // A pick-up only 10 minutes ahead is refused with the toast, and the request stays a
        // pick-up now.
        Calendar tooSoon = Calendar.getInstance();
        tooSoon.add(Calendar.MINUTE, 10);
        pickTime(options, tooSoon);
        assertEquals(home.getString(R.string.toast_msg_pick_up_later_in_week), ShadowToast.getTextOfLatestToast());
        assertEquals(RequestType2.PICK_UP_NOW_BY_RIDER, AppState.currentRequest.request_type);

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // A time a day ahead is accepted and turns the request into a pick-up later.
        pickTime(options, tomorrow);
        assertEquals(RequestType2.PICK_UP_LATER_BY_RIDER, AppState.currentRequest.request_type);
        // With a later time set, the same button sends the booking straight from the options
        // screen.
        home.mBtnOpenRequestARide.performClick();
        waitFor(() -> backend.store.requests.size() == 1);
        Store.Request later = backend.store.requests.get(0);
        assertEquals("PICK_UP_LATER_BY_RIDER", later.fields.get("request_type"));
        // Only the first 16 characters are compared, so seconds are ignored. A time picked as
        // 14:35 must appear as "yyyy-MM-dd 14:35" for that day.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(tomorrow.getTime()), later.fields.get("pick_up_time").substring(0, 16));
        // Booked, on the server and for the driver app; the home map is back to a new request.
        assertEquals("BOOKING", later.status);
        // Booking later ends at BOOKING on the server and on the node, shows the status in a
        // toast, hides the request button and clears the drop-off.
        waitFor(() -> "BOOKING".equals(value("requests", "status")));
        waitFor(() -> home.getString(R.string.msg_later_trip_status, "BOOKING").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, home.mBtnOpenRequestARide.getVisibility());
        assertEquals("", home.mTextViewDropOff.getText().toString());
    }

    /** Picks a pick-up time with the date and time pickers of the request options. */
    public static void pickTime(TripRequestARideFragment options, Calendar time) {
        // The click shows the date picker. Each step is followed by a wait so that the next picker
        // fragment is added before it is looked up.
        options.mPickUpTimeLayout.performClick();
        waitFor(() -> true);
        TripRequestARideFragment.DatePickerFragment date = last(options, TripRequestARideFragment.DatePickerFragment.class);
        // The listener is called directly with a null picker. Calendar.MONTH is zero-based, the
        // same as the month a DatePicker reports.
        date.onDateSet(null, time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        waitFor(() -> true);
        // Setting the date shows the time picker, which takes the 24-hour hour and the minute.
        last(options, TripRequestARideFragment.TimePickerFragment.class).onTimeSet(null, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
        waitFor(() -> true);
    }

    /**
     * Scans every fragment of the options' fragment manager and keeps the last one of the given
     * type, so the newest picker wins when an earlier one is still listed. Returns null when none
     * matches.
     */
    public static <T> T last(TripRequestARideFragment options, Class<T> type) {
        T found = null;
        for (android.support.v4.app.Fragment fragment : options.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                found = type.cast(fragment);
            }
        }
        return found;
    }

    @Test
    public void requestOptionsSetNotePromotionPaymentRiderAndRouteType() {
        searchDropOff("railway");
        waitFor(() -> home.mBtnOpenRequestARide.getVisibility() == View.VISIBLE);
        home.mBtnOpenRequestARide.performClick();
        waitFor(() -> home.tripRequestARideFragment != null && home.tripRequestARideFragment.isResumed());
        TripRequestARideFragment options = home.tripRequestARideFragment;

        options.mNotesToDriverLayout.performClick();
        // The notes click shows an AlertDialog. The text entered there appears on the options
        // screen once the positive button is clicked.
        android.support.v7.app.AlertDialog note = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.input_note)).setText("Gate 2");
        note.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Gate 2".equals(options.mNoteTextView.getText().toString()));

        options.mPaymentLayout.performClick();
        Intent payment = nextIntent(home);
        // The payment screen is not run. Its result is given directly, and payment method 0 shows
        // as cash.
        shadowOf(home).receiveResult(payment, Activity.RESULT_OK, new Intent().putExtra("paymentMethod", 0));
        assertEquals(home.getString(R.string.payment_method_cash), options.tvPayment.getText().toString());

        options.mPromoCodeLayout.performClick();
        // Opening promotions filters them to the ride transport type before the promotion screen
        // starts.
        assertEquals("RIDE", AppState.transportTypeFilter);
        Intent promotion = nextIntent(home);
        PromotionActivity promotions = Robolectric.buildActivity(PromotionActivity.class, promotion).setup().get();
        // Waits for two promotion rows in the pager and clicks the one for the bike product.
        PromotionTest.rows(promotions, R.id.ViewPagerTrangchu_Promotion, 2);
        PromotionTest.row(promotions, R.id.ViewPagerTrangchu_Promotion, "Go-bike").performClick();
        Intent detailIntent = nextIntent(promotions);
        InformationProductActivity detail = Robolectric.buildActivity(InformationProductActivity.class, detailIntent).setup().get();
        detail.acceptButton.performClick();
        waitFor(detail::isFinishing);
        // The accepted detail screen's result is passed to the promotion list, and that list's
        // result is passed to the home map, as the two screens would return them.
        shadowOf(promotions).receiveResult(detailIntent, Activity.RESULT_OK, null);
        shadowOf(home).receiveResult(promotion, shadowOf(promotions).getResultCode(), null);
        assertEquals("GX11", options.mTextPromoCode.getText().toString());
        // The promotion sets the code and a cost of 20000 on the current request.
        assertEquals(20000.0, AppState.currentRequest.promo_cost, 0);
        // The Go-bike fare shown is the promotion's.
        assertEquals(FareUtils.formatFare(Math.max(AppState.estimatePrices.get(0).estimateFare - 20000, 0.0)), bikePrice());

        options.mRiderTypeLayout.performClick();
        // The rider-type dialog's list is found by walking its decor view. Item 2 selects the
        // business rider type.
        ListView riders = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        riders.performItemClick(riders.getChildAt(2), 2, 2);
        waitFor(() -> true);
        assertEquals(AccountType.BUSINESS, AppState.currentRequest.rider_type);
        assertEquals("Business", options.mTextRiderType.getText().toString());

        // The single-trip estimate is kept, so the wait below can tell when the return ticket's
        // higher estimate has arrived.
        double single = AppState.estimatePrices.get(0).estimateFare;
        options.mLayoutTicketType.performClick();
        ListView routes = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        routes.performItemClick(routes.getChildAt(1), 1, 1);
        waitFor(() -> AppState.estimatePrices != null && AppState.estimatePrices.get(0).estimateFare > single);
        assertEquals(TicketType.RETURN, AppState.currentRequest.ticket_type);
    }

    /**
     * Depth-first, pre-order search. It returns the view itself when it matches, otherwise the
     * first match among its children in order, or null when the tree holds none.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void homeMapStartDetectsTheAreaAndLoadsItsRideServices() {
        // Locating at the setUp coordinates resolves the province code "HN" and fills the pick-up
        // text.
        assertEquals("HN", AppState.currentAddress.province.code);
        assertEquals("Hoan Kiem, Ha Noi", home.mTextViewPickup.getText().toString());
        // Three service pages exist from the start. The type config, one company and four products
        // load asynchronously afterward, along with a wait time of 15000 ms.
        assertEquals(3, home.mServiceViewpager.getAdapter().getCount());
        assertEquals("Go-bike", home.mServiceViewpager.getAdapter().getPageTitle(0));
        waitFor(() -> AppState.typeConfig != null && AppState.companies.size() == 1 && AppState.productInfos.size() == 4);
        assertEquals(15000, AppState.waitTimeMillis);
    }

    @Test
    public void searchedDropOffIsPricedForEachProduct() {
        searchDropOff("railway");
        assertEquals("Ha Noi Railway Station, 120 Le Duan, Hoan Kiem, Ha Noi", home.mTextViewDropOff.getText().toString());
        waitFor(() -> AppState.estimatePrices != null);
        // The estimate for the "railway" drop-off gives a distance strictly between 1.0 and 2.0.
        assertTrue(AppState.currentRequest.estimate_distance > 1.0 && AppState.currentRequest.estimate_distance < 2.0);
        waitFor(() -> bikePrice().length() > 0);
        // The bike page's first row shows the first estimate, formatted like every fare in the
        // app.
        assertEquals(FareUtils.formatFare(AppState.estimatePrices.get(0).estimateFare), bikePrice());

        // A taxi needs its company: the company dialog lists the area's taxi companies.
        home.mServiceViewpager.setCurrentItem(2);
        waitFor(() -> home.servicePages.get(2).getView() != null);
        RecyclerView taxis = laidOut(home.servicePages.get(2).getView().findViewById(R.id.list_service_type));
        waitFor(() -> laidOut(taxis).getChildCount() == 1);
        taxis.getChildAt(0).performClick();
        // Choosing a taxi shows a support dialog fragment tagged "taxi". Its list holds two
        // companies.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("taxi") != null);
        TaxiCompanyDialogFragment companies = (TaxiCompanyDialogFragment) home.getSupportFragmentManager().findFragmentByTag("taxi");
        waitFor(() -> companies.companyListView != null && companies.companyListView.getCount() == 2);
        // The click passes a null view. Picking position 1 sets the selected company index to 1.
        companies.companyListView.performItemClick(null, 1, 1);
        assertEquals(1, AppState.selectedCompanyIndex);
        assertEquals("Green Taxi", AppState.companies.get(0).firstName);
    }
}
