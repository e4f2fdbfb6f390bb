/*
 * Robolectric tests of the rental flow for user 2 at a fixed point. RentActivity is opened from
 * the home menu, and destinations are added through the search screen. The tests check the price
 * as "<thousands>k VND" text while settings change, as well as the time pickers, the payment and
 * promotion results, and refused mistakes. booked() and driverBooks() are called in that order.
 * booked() sends a priced request, waits until it is offered to driver 503, and keeps the booking
 * screen in bookingScreen. driverBooks() marks the request BOOKING in the store and in Firebase,
 * then follows the detail screen the booking screen opens.
 */
package com.cyvitia.gx.rider;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvitia.gx.rider.history.activity.RentHistoryDetailActivity;
import com.cyvitia.gx.rider.payment.PaymentActivity;
import com.cyvitia.gx.rider.products.component.search.CustomSearchActivity;
import com.cyvitia.gx.rider.products.rent.activity.RentActivity;
import com.cyvitia.gx.rider.products.rent.activity.RentBookingActivity;
import com.cyvitia.gx.rider.products.ride.home.HomeMapActivity;
import com.cyvitia.gx.rider.promotion.home.InformationProductActivity;
import com.cyvitia.gx.rider.promotion.home.PromotionActivity;
import com.cyvitia.gx.rider.ui.WaitActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import backend.Store;
import unnamed.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RentTest extends AppTest {
    public RentActivity rent;
    public HomeMapActivity home;

    @Before
    public void openRentAtHoanKiem() {
        // Minh: Lan has used up the rent voucher.
        home = signedIn(2);
        locate(21.0290, 105.8520);
        // The home menu is used only once the service pager shows.
        waitFor(() -> home.mServiceViewpager.getVisibility() == View.VISIBLE);
    }

    public void openRent() {
        // Menu position 4 opens RentActivity. A productId of "451" means the rent product has
        // loaded, and it is later sent as m_product_rent_id.
        rent = fromHomeMenu(home, 4, RentActivity.class);
        waitFor(() -> "451".equals(rent.productId));
    }

    public static String text(TextView view) {
        return view.getText().toString();
    }

    /** Adds a destination found by the search screen. */
    public void addDestination(String query) {
        rent.txtAddTrip.performClick();
        CustomSearchActivity search = follow(rent, CustomSearchActivity.class);
        ((EditText) search.findViewById(R.id.editQuery)).setText(query);
        // Waits until the search has results, then picks the first, and returnResult hands the
        // search result back to the rent screen.
        waitFor(() -> RideTest.laidOut(search.findViewById(R.id.recyclerView)).getChildCount() > 0);
        RideTest.laidOut(search.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        returnResult(rent, search, CustomSearchActivity.class);
    }

    /** Waits for the price shown to be this, in thousands. */
    public void waitForCost(int thousands) {
        // For example, 460 waits for "460k VND".
        waitFor(() -> (thousands + "k VND").equals(text(rent.txtRentCost)));
    }

    /** Books the rental to the railway station at 9:05, for the user, and waits until it is offered to Nam. */
    public Store.Request booked() {
        openRent();
        // Puts driver 503 online and idle, so the request has a driver to be offered to. With no
        // driver nearby the request is refused, as mistakesAreRefused shows.
        RideTest.driverOnline(503, "Nam", "IDLE");
        addDestination("railway");
        waitForCost(460);
        rent.btnTimePickUp.performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 5);
        // Confirming sets the pick-up to 09:05, which is later seen in start_datetime.
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true); // the next tap comes in a later frame
        rent.btnRentRequest.performClick();
        RentBookingActivity booking = follow(rent, RentBookingActivity.class);
        // Checking the box books for the signed-in user, and the passenger name is filled in from
        // that user.
        booking.ckbUseCustomer.setChecked(true);
        assertEquals("Minh", booking.edtNamePassenger.getText().toString());
        booking.btnRentRequest.performClick();
        // The Firebase rent request shows driver 503 once the offer has gone out.
        waitFor(() -> Long.valueOf(503).equals(RideTest.value("requests_rent", "m_driver_id")));
        // Kept for driverBooks, which follows the screen this booking screen starts.
        bookingScreen = booking;
        // Index 0 assumes this booking is the only request in the store.
        return backend.store.requests.get(0);
    }

    public RentBookingActivity bookingScreen;

    /** The driver app books the rental. */
    public RentHistoryDetailActivity driverBooks(Store.Request request) {
        request.status = "BOOKING";
        request.fields.put("m_driver_id", "503");
        // The Firebase status change is what the booking screen reacts to by opening the detail.
        FirebaseDatabase.getInstance().getReference("requests_rent/" + request.id + "/status").setValue("BOOKING");
        RentHistoryDetailActivity detail = follow(bookingScreen, RentHistoryDetailActivity.class);
        waitFor(() -> "Nam".equals(text(detail.findViewById(R.id.lb_driver_name))));
        return detail;
    }

    @Test
    public void aRentalIsPricedFromItsRouteTypeExtraKmAndVehicle() {
        openRent();
        // The pick-up is where the rider is, as the settings say.
        assertEquals(21.0290, AppState.rentRequest.start_latitude, 1e-6);
        addDestination("railway");
        // A short trip includes the least km a rental has: 300000 + 8000 x 20.
        waitFor(() -> "20 km".equals(text(rent.txtRentDistanceAllow)));
        waitForCost(460);
        // Each step adds 5 km. 300000 plus 8000 times 25 gives 500000, shown as 500k.
        rent.ibtnIncrease.performClick();
        assertEquals("25 km", text(rent.txtRentDistanceAllow));
        waitForCost(500);
        // Back to 20 km, so back to 460k.
        rent.ibnDecrease.performClick();
        waitForCost(460);
        // A contract comes back unless the car is dropped off at the pick-up.
        // Chosen as on a device, where the spinner tells its listener once (Robolectric's plain
        // setSelection tells it twice, and two estimates race).
        rent.spnRentalType.setSelection(1, false);
        waitForCost(690);
        // This rental type shows the day-back row.
        assertEquals(View.VISIBLE, rent.lnDayBack.getVisibility());
        // Dropping off at the pick-up returns the price to the one-way 460k.
        rent.chkDropOffProduct.performClick();
        waitForCost(460);
        // The rank and the vehicle group.
        rent.spnCarRank.setSelection(1, false);
        waitForCost(600);
        RecyclerView groups = RideTest.laidOut(rent.rcvVehicle);
        assertEquals("Bike", text(groups.getChildAt(1).findViewById(R.id.txt_rent_vehicle)));
        groups.getChildAt(1).performClick();
        waitForCost(140);
        // A second stop far away: the km of every leg count.
        addDestination("airport");
        // Waits for three addresses, the pick-up and two stops, and a distance other than 20 km.
        // The shown km is tripDistance rounded, so for example 31.6 would show as "32 km".
        waitFor(() -> rent.addresses.size() == 3 && !"20 km".equals(text(rent.txtRentDistanceAllow)));
        assertEquals(Math.round(rent.tripDistance) + " km", text(rent.txtRentDistanceAllow));
    }

    @Test
    public void theTimesSlotsPaymentAndPromotionAreTakenFromTheRider() {
        openRent();
        // The time pickers open at the hour of the day.
        rent.calendarNow.set(Calendar.HOUR_OF_DAY, 15);
        rent.btnTimePickUp.performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(15, shadowOf(time).getHourOfDay());
        time.updateTime(16, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "16:30".equals(text(rent.btnTimePickUp)));

        // A usage slot needs its times.
        rent.ibtnAddTimeUseCar.performClick();
        android.app.Dialog slot = ShadowDialog.getLatestDialog();
        // Adding a slot with no times does nothing.
        slot.findViewById(R.id.btn_rent_add_time_use_car).performClick();
        assertTrue(rent.timeUseCarList.isEmpty());
        slot.findViewById(R.id.btn_rent_time_start_use_car).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        slot.findViewById(R.id.btn_rent_time_end_use_car).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The slot is added only once its end time shows, giving one slot.
        waitFor(() -> ((TextView) slot.findViewById(R.id.btn_rent_time_end_use_car)).length() > 0);
        slot.findViewById(R.id.btn_rent_add_time_use_car).performClick();
        assertEquals(1, rent.timeUseCarList.size());

        // The payment method chosen shows.
        rent.lnPaymentMethod.performClick();
        PaymentActivity payment = follow(rent, PaymentActivity.class);
        payment.lnCash.performClick();
        waitFor(() -> true); // the next tap comes in a later frame
        payment.findViewById(R.id.btn_confirm).performClick();
        returnResult(rent, payment, PaymentActivity.class);
        assertEquals(rent.getString(R.string.payment_method_cash), text(rent.tvPayment));

        // The rent voucher is taken.
        rent.lnPromotion.performClick();
        PromotionActivity promotions = follow(rent, PromotionActivity.class);
        // Under the rent filter the list shows exactly one voucher.
        PromotionTest.rows(promotions, R.id.ViewPagerTrangchu_Promotion, 1);
        PromotionTest.row(promotions, R.id.ViewPagerTrangchu_Promotion, "Go-car").performClick();
        InformationProductActivity voucher = follow(promotions, InformationProductActivity.class);
        voucher.acceptButton.performClick();
        waitFor(voucher::isFinishing);
        // The result is passed back twice: from the voucher to the promotions screen, and from
        // there to the rent screen.
        returnResult(promotions, voucher, InformationProductActivity.class);
        returnResult(rent, promotions, PromotionActivity.class);
        assertEquals("GX13", text(rent.tvPromotion));
        // The code is also put on AppState.rentRequest.
        assertEquals("GX13", AppState.rentRequest.promo_code);
    }

    @Test
    public void aRentalIsBookedAndOpensItsDetailWhenTheDriverBooksIt() {
        Store.Request request = booked();
        assertEquals("RENT", request.service);
        assertEquals("451", request.fields.get("m_product_rent_id"));
        // The estimate is stored as a decimal text, 460000.0.
        assertEquals("460000.0", request.fields.get("estimate_fare"));
        assertEquals("SINGLE", request.fields.get("ticket_type"));
        assertEquals("PERSONAL", request.fields.get("rider_type"));
        assertTrue(request.fields.get("destinations").contains("Railway"));
        assertTrue(request.fields.get("start_datetime").endsWith(" 09:05:00"));
        // The booking screen's wait fragment shows the same fare in thousands.
        assertEquals("460k VND", text(bookingScreen.waitFragment.getView().findViewById(R.id.text_fare)));

        RentHistoryDetailActivity detail = driverBooks(request);
        assertEquals(detail.getString(R.string.rent_history_status_booking), text(detail.findViewById(R.id.tv_status)));
        assertEquals(String.valueOf(request.id), text(detail.findViewById(R.id.txt_request_id_value)));
        assertEquals("460k VND", text(detail.findViewById(R.id.txt_cash_value)));
        assertEquals("460k VND", text(detail.findViewById(R.id.txt_trip_fare_value)));
        assertEquals("Ha Noi Railway Station, 120 Le Duan, Hoan Kiem, Ha Noi", text(detail.findViewById(R.id.lb_drop_off)));
        assertTrue(text(detail.findViewById(R.id.txt_time_of_trip)).contains("09:05"));

        // Cancelled by the operator, it shows no status rather than a wait that timed out.
        request.status = "CANCEL_DRIVER_ARRIVING_BY_ADMIN";
        // A new detail built from the same intent loads the request again, now with the operator's
        // cancel status.
        RentHistoryDetailActivity cancelled = Robolectric.buildActivity(RentHistoryDetailActivity.class, detail.getIntent()).setup().get();
        waitFor(() -> String.valueOf(request.id).equals(text(cancelled.findViewById(R.id.txt_request_id_value))));
        assertEquals("", text(cancelled.findViewById(R.id.tv_status)));
    }

    @Test
    public void theRiderCancelsWhileWaitingForADriver() {
        openRent();
        RideTest.driverOnline(503, "Nam", "IDLE");
        addDestination("railway");
        waitForCost(460);
        rent.btnRentRequest.performClick();
        RentBookingActivity booking = follow(rent, RentBookingActivity.class);
        booking.btnRentRequest.performClick();
        // Waits until cancelling is enabled, which happens after the request has been sent.
        waitFor(() -> booking.waitFragment.getView().findViewById(R.id.btn_cancel_requesting).isEnabled());
        booking.waitFragment.getView().findViewById(R.id.btn_cancel_requesting).performClick();
        waitFor(() -> booking.waitFragment == null);
        assertTrue(backend.store.requests.isEmpty());
        // Nothing reached the store, and the cancel is written to the Firebase rent node under id
        // 0.
        assertEquals("CANCEL_WAIT_TO_ACCEPT_BY_RIDER", firebaseValue("requests_rent/0/status"));
    }

    @Test
    public void theRentalIsCancelledFromItsDetailWithAReasonAndAnIssueReported() {
        Store.Request request = booked();
        RentHistoryDetailActivity detail = driverBooks(request);
        cancelWithReason(detail);
        waitFor(() -> "CANCEL_DRIVER_ARRIVING_BY_RIDER".equals(request.status));
        // Both the store and the request's Firebase node must show the rider's cancel.
        waitFor(() -> "CANCEL_DRIVER_ARRIVING_BY_RIDER".equals(firebaseValue("requests_rent/" + request.id + "/status")));

        View report = reportDialog(detail);
        reportIssue(report, "Dirty car", request.id);
    }

    @Test
    public void mistakesAreRefused() {
        // The settings leave the pick-up to the rider: a destination needs one first.
        AppState.serverConfig.googlePlaceGetCurrentLocation = false;
        openRent();
        rent.txtAddTrip.performClick();
        // Tapping add-trip without a pick-up shows a dialog asking for the start.
        assertEquals(rent.getString(R.string.request_start),
                text(ShadowDialog.getLatestDialog().findViewById(R.id.txt_exp_request_des)));
        // Restored because AppState is static and the rest of this test needs the pick-up taken
        // from the location.
        AppState.serverConfig.googlePlaceGetCurrentLocation = true;

        // No driver near the pick-up: the request is refused (406) before it is sent.
        openRent();
        // With no drivers stored, none is near the pick-up.
        backend.store.drivers.clear();
        addDestination("railway");
        waitForCost(460);
        rent.btnRentRequest.performClick();
        RentBookingActivity booking = follow(rent, RentBookingActivity.class);
        booking.btnRentRequest.performClick();
        // The wait fragment goes away, a too-far toast shows, and nothing is stored.
        waitFor(() -> booking.waitFragment == null);
        assertEquals(booking.getString(R.string.pick_up_location_too_far), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.requests.isEmpty());

        // Signed out, the rent screen sends the user to the wait screen.
        AppState.accessToken = "";
        // A new instance is built, because the screens opened earlier were created while signed
        // in.
        RentActivity signedOut = Robolectric.buildActivity(RentActivity.class).setup().get();
        assertEquals(WaitActivity.class.getName(), nextIntent(signedOut).getComponent().getClassName());
    }
}
