/*
 * Robolectric tests of booking bus tickets from the home menu: searching trips between provinces,
 * choosing seats and paying, creating a shared trip that a driver then books, and refusing
 * mistakes. Before each test the rider signs in at 21.0290, 105.8520 and the ticket choices in
 * static AppState are cleared. The ticket search screen is then opened from menu entry 5 and
 * waited on until it has four services and start province HN. searchTo, seats and sharedTrip build
 * on that search screen, and the tests check the results in the backend store, in Firebase values
 * and in the history screens.
 */
package com.cyvitia.gx.rider;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvitia.gx.core.util.FareUtils;
import com.cyvitia.gx.rider.history.HistoryActivity;
import com.cyvitia.gx.rider.history.activity.TicketHistoryDetailActivity;
import com.cyvitia.gx.rider.payment.PaymentActivity;
import com.cyvitia.gx.rider.products.component.search.CustomSearchActivity;
import com.cyvitia.gx.rider.products.ride.home.HomeMapActivity;
import com.cyvitia.gx.rider.promotion.home.InformationProductActivity;
import com.cyvitia.gx.rider.promotion.home.PromotionActivity;
import com.cyvitia.gx.rider.products.ticket.activity.ChooseSeatActivity;
import com.cyvitia.gx.rider.products.ticket.activity.TicketActivity;
import com.cyvitia.gx.rider.products.ticket.activity.TicketBookingActivity;
import com.cyvitia.gx.rider.products.ticket.activity.TicketBookingUserInfoActivity;
import com.cyvitia.gx.rider.products.ticket.activity.TicketCashActivity;
import com.cyvitia.gx.rider.products.ticket.activity.TicketCreateTripActivity;
import com.cyvitia.gx.rider.products.ticket.activity.TicketPayActivity;
import com.cyvitia.gx.rider.products.ticket.activity.TicketPickLocationActivity;
import com.cyvitia.gx.rider.products.ticket.fragment.BookingSeatFragment;
import com.cyvitia.gx.rider.ui.WaitActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.Store;
import unnamed.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TicketTest extends AppTest {
    /**
     * The ticket search screen, opened fresh before each test and used by every helper that
     * searches.
     */
    public TicketActivity search;

    @Before
    public void openTicketsAtHoanKiem() {
        HomeMapActivity home = signedIn(1);
        locate(21.0290, 105.8520);
        waitFor(() -> home.mServiceViewpager.getVisibility() == View.VISIBLE);
        // These choices live in static AppState and would otherwise carry seats, a date or a
        // confirm over from an earlier test.
        AppState.selectedService = null;
        AppState.departureDate = null;
        AppState.selectedSeats.clear();
        AppState.confirm = "";
        // The pick-up is where the rider is, as the settings say.
        search = fromHomeMenu(home, 5, TicketActivity.class);
        // Four service rows and province code HN show that the search screen has finished loading.
        waitFor(() -> search.rgTicketService.getChildCount() == 4 && "HN".equals(search.startProvinceCode));
    }

    /**
     * Throws ClassCastException for a view that is not a TextView.
     */
    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Searches the trips of the service to the place found by the query. */
    public TicketBookingActivity searchTo(String query, int serviceRow) {
        waitFor(() -> true); // a tap is taken once the last one has been handled
        search.mTxtDropOff.performClick();
        CustomSearchActivity place = follow(search, CustomSearchActivity.class);
        ((EditText) place.findViewById(R.id.editQuery)).setText(query);
        // Waits for at least one search result, then takes the first as the drop-off place.
        waitFor(() -> RideTest.laidOut(place.findViewById(R.id.recyclerView)).getChildCount() > 0);
        RideTest.laidOut(place.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        returnResult(search, place, CustomSearchActivity.class);
        // The end province is set once the chosen place is resolved; for Dragon it is DN.
        waitFor(() -> !search.endProvinceCode.isEmpty());
        // serviceRow indexes the service rows: row 1 is Limousine 9 seats, and row 3 is the
        // service with no trips, used for shared trips.
        search.rgTicketService.getChildAt(serviceRow).performClick();
        waitFor(() -> true); // the next tap comes in a later frame
        search.mGetTicket.performClick();
        return follow(search, TicketBookingActivity.class);
    }

    /** Chooses the first trip to Da Nang and opens its seats. */
    public BookingSeatFragment seats() {
        // Uses the first trip of the limousine search, the one that has seats.
        TicketBookingActivity trips = searchTo("Dragon", 1);
        trips.btnChooseTicket.performClick();
        ChooseSeatActivity choose = follow(trips, ChooseSeatActivity.class);
        // The seat fragment is the first fragment of the choose-seat screen, once one is attached.
        waitFor(() -> choose.getSupportFragmentManager().getFragments().size() > 0);
        return (BookingSeatFragment) choose.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Returns the entry of seatViews for that seat number; the tests use numbers 1 to 5.
     */
    public static View seat(BookingSeatFragment seats, int number) {
        return seats.seatViews.get(number);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as drawn
    public void tripsAreSearchedBetweenProvincesForTheServiceAndDate() {
        assertEquals("Route ticket", text(search.rgTicketService.getChildAt(0)));
        assertEquals("Limousine 9 seats", text(search.rgTicketService.getChildAt(1)));
        TicketBookingActivity trips = searchTo("Dragon", 1);
        assertEquals("DN", search.endProvinceCode);
        RecyclerView list = RideTest.laidOut(trips.rcvTicket);
        // Two trips match the limousine service to DN, and the rows below are read from the first.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("07:00", text(row.findViewById(R.id.pickUpTime)));
        assertEquals("19:00", text(row.findViewById(R.id.dropOffTime)));
        assertEquals("7 seats left", text(row.findViewById(R.id.seat)));
        assertEquals("450k VND", text(row.findViewById(R.id.priceTicket)));
        assertEquals(View.GONE, trips.rlNoData.getVisibility());
        assertEquals("Route ticket", text(trips.tvTicketType));
        assertEquals("Limousine 9 seats", text(trips.tvTicketSubType));
        // The times and the header's type and subtype each have room for their text on one line.
        waitFor(() -> trips.tvTicketSubType.getWidth() > 0);
        for (TextView view : new TextView[]{row.findViewById(R.id.pickUpTime), row.findViewById(R.id.dropOffTime),
                trips.bookDate, trips.tvTicketType, trips.tvTicketSubType}) {
            assertEquals(1, view.getLineCount());
        }
        // The trip's product shows once read, without a tap.
        waitFor(() -> "Go-coach".equals(text(RideTest.laidOut(list).getChildAt(0).findViewById(R.id.carTypeTicket))));
    }

    @Test
    public void seatsAreChosenPointsPickedAndTheSeatsBookedThroughThePayScreens() {
        BookingSeatFragment seats = seats();
        // Seats booked already are shown taken.
        assertFalse(seat(seats, 2).isEnabled());
        assertFalse(seat(seats, 5).isEnabled());
        // No seat: nothing goes on.
        seats.choose.performClick();
        assertEquals(seats.getString(R.string.no_ticket), ShadowToast.getTextOfLatestToast());
        // Seat 4 is tapped twice, which chooses it and then lets it go, so only 1 and 3 stay, in
        // tap order.
        seat(seats, 1).performClick();
        seat(seats, 3).performClick();
        seat(seats, 4).performClick();
        seat(seats, 4).performClick();
        assertEquals(List.of(1, 3), AppState.selectedSeats);
        // The seats chosen and their price stand side by side.
        View position = seats.getView().findViewById(R.id.seat_position);
        View price = seats.getView().findViewById(R.id.seat_price);
        waitFor(() -> price.getWidth() > 0);
        assertTrue(position.getRight() <= price.getLeft());
        // Two seats at 450k each come to 900K.
        assertEquals("900K", text(seats.price));

        // The boarding point is picked.
        seats.choose.performClick();
        TicketPickLocationActivity points = follow(seats.getActivity(), TicketPickLocationActivity.class);
        waitFor(() -> points.getSupportFragmentManager().getFragments().size() > 0);
        Fragment pickUp = points.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = RideTest.laidOut(pickUp.getView().findViewById(R.id.pick_up_fragment));
        // Tapping the second boarding point closes the points screen and sets AppState.confirm to
        // OK.
        rows.getChildAt(1).performClick();
        assertTrue(points.isFinishing());
        assertEquals("OK", AppState.confirm);
        // onResume is called directly, and after confirm became OK it shows the pick-again
        // control.
        seats.onResume();
        assertEquals(View.VISIBLE, seats.pickAgain.getVisibility());

        // Passenger, bill, payment and booking.
        seats.choose.performClick();
        TicketBookingUserInfoActivity passenger = follow(seats.getActivity(), TicketBookingUserInfoActivity.class);
        passenger.autoFill.performClick();
        assertEquals("Lan", passenger.name.getText().toString());
        passenger.nextToPay.performClick();
        TicketPayActivity pay = follow(passenger, TicketPayActivity.class);
        assertEquals("450k VND", text(pay.findViewById(R.id.priceTicket)));
        assertEquals("Lan", text(pay.findViewById(R.id.tv_name)));
        pay.findViewById(R.id.ln_payment_method).performClick();
        PaymentActivity payment = follow(pay, PaymentActivity.class);
        payment.lnCash.performClick();
        waitFor(() -> true);
        payment.findViewById(R.id.btn_confirm).performClick();
        // The payment screen's result is handed to the pay screen, which then shows cash as the
        // method.
        returnResult(pay, payment, PaymentActivity.class);
        assertEquals(pay.getString(R.string.payment_method_cash), text(pay.findViewById(R.id.tv_payment)));
        // The ticket voucher is taken.
        waitFor(() -> true);
        pay.findViewById(R.id.ln_promotion).performClick();
        PromotionActivity promotions = follow(pay, PromotionActivity.class);
        PromotionTest.rows(promotions, R.id.ViewPagerTrangchu_Promotion, 1);
        PromotionTest.row(promotions, R.id.ViewPagerTrangchu_Promotion, "Go-car 7C").performClick();
        InformationProductActivity voucher = follow(promotions, InformationProductActivity.class);
        voucher.acceptButton.performClick();
        waitFor(voucher::isFinishing);
        // The voucher result goes back through two screens, voucher to promotions and then
        // promotions to pay, in that order; afterwards the request carries promo code GX14.
        returnResult(promotions, voucher, InformationProductActivity.class);
        returnResult(pay, promotions, PromotionActivity.class);
        assertEquals("GX14", AppState.ticketRequest.promo_code);
        waitFor(() -> true);
        pay.findViewById(R.id.btn_get_ticket).performClick();
        TicketCashActivity cash = follow(pay, TicketCashActivity.class);
        cash.book.performClick();
        // Booking by cash goes back to the ticket search screen.
        assertEquals(TicketActivity.class.getName(), nextIntentName(cash));
        List<?> taken = (List<?>) backend.store.ticket_trips.get(0).get("tickets");
        // The trip held 2 tickets, for seats 2 and 5, so booking two more gives 4.
        waitFor(() -> taken.size() == 4);
        Set<Integer> booked = new HashSet<>();
        // Entries 2 and 3 are the new tickets. A set is compared because their order is not
        // checked, and Number.intValue accepts whatever numeric type the store holds.
        for (Object ticket : taken.subList(2, 4)) {
            booked.add(((Number) ((Map<?, ?>) ticket).get("display_order")).intValue());
        }
        assertEquals(Set.of(1, 3), booked);

        // They reach the ticket history: the trip, with the fare of both seats.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // Filter position 1 lists ticket history; its first row opens request 700101.
        history.filterSpinner.setSelection(1);
        HistoryTest.rows(history, 1).getChildAt(0).performClick();
        Intent opened = nextIntent(history);
        assertEquals(700101, opened.getIntExtra("mIdRequest", 0));
        TicketHistoryDetailActivity detail = Robolectric.buildActivity(TicketHistoryDetailActivity.class, opened).setup().get();
        waitFor(() -> "900k VND".equals(text(detail.findViewById(R.id.txt_trip_fare_value))));
        assertEquals("Ha Noi", text(detail.findViewById(R.id.lb_pick_up)));
        assertEquals("1 - 1", text(detail.findViewById(R.id.tv_seat_position)));

        // The seats booked now show taken.
        BookingSeatFragment again = seats();
        assertFalse(seat(again, 1).isEnabled());
        assertFalse(seat(again, 3).isEnabled());
    }

    public static String nextIntentName(android.app.Activity from) {
        return nextIntent(from).getComponent().getClassName();
    }

    /** Creates a shared trip to Da Nang tomorrow and waits until it is offered to Nam. */
    public TicketCreateTripActivity sharedTrip() {
        // Driver 503, named Nam, is online and IDLE, so the new trip can be offered to him.
        RideTest.driverOnline(503, "Nam", "IDLE");
        TicketBookingActivity trips = searchTo("Dragon", 3);
        // The shared-trip service has no trips to Dragon, so the empty state and the create-trip
        // button show.
        assertEquals(View.VISIBLE, trips.rlNoData.getVisibility());
        trips.btnCreateTrip.performClick();
        TicketCreateTripActivity create = follow(trips, TicketCreateTripActivity.class);
        // Waits until a fare has been estimated before the date is picked.
        waitFor(() -> AppState.ticketRequest.estimate_fare > 0);
        create.btnPickUpDate.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Tomorrow is chosen because a shared trip must be after today. Calendar.add rolls the
        // month and year at the end of a month.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        create.findViewById(R.id.btn_create_trip).performClick();
        return create;
    }

    @Test
    public void aSharedTripIsCreatedAndOpensItsDetailWhenADriverBooksIt() {
        TicketCreateTripActivity create = sharedTrip();
        // The request has gone to driver 503 once m_driver_id under requests_ticket equals 503 as
        // a Long.
        waitFor(() -> Long.valueOf(503).equals(RideTest.value("requests_ticket", "m_driver_id")));
        Store.Request request = backend.store.requests.get(0);
        assertEquals("TICKET", request.service);
        // The request fields are stored as strings: product 602, a route that includes Dragon, and
        // the estimated fare in digits.
        assertEquals("602", request.fields.get("m_product_ticket_id"));
        assertTrue(request.fields.get("route").contains("Dragon"));
        assertEquals(String.valueOf(AppState.ticketRequest.estimate_fare), request.fields.get("estimate_fare"));
        assertEquals(FareUtils.formatFare(AppState.ticketRequest.estimate_fare), text(create.waitFragment.getView().findViewById(R.id.text_fare)));

        // The store's request is changed first and the Firebase status last, so whatever BOOKING
        // sets off reads a request already given to 503.
        request.status = "BOOKING";
        request.fields.put("m_driver_id", "503");
        FirebaseDatabase.getInstance().getReference("requests_ticket/" + request.id + "/status").setValue("BOOKING");
        TicketHistoryDetailActivity detail = follow(create, TicketHistoryDetailActivity.class);
        waitFor(() -> "Nam".equals(text(detail.findViewById(R.id.lb_driver_name))));
        assertEquals(detail.getString(R.string.ticket_history_status_booking), text(detail.findViewById(R.id.tv_status)));
        assertEquals("Shared car", text(detail.findViewById(R.id.txt_product_on_trip)));
        // A shared car has no seat, so the seat position is empty.
        assertEquals("", text(detail.findViewById(R.id.tv_seat_position)));

        // Cancelled with a reason, then an issue reported.
        cancelWithReason(detail);
        // The cancel must reach both the store and the Firebase status before an issue is
        // reported.
        waitFor(() -> "CANCEL_DRIVER_ARRIVING_BY_RIDER".equals(request.status));
        waitFor(() -> "CANCEL_DRIVER_ARRIVING_BY_RIDER".equals(firebaseValue("requests_ticket/" + request.id + "/status")));
        View report = reportDialog(detail);
        reportIssue(report, "Late", request.id);
    }

    @Test
    public void theRiderCancelsASharedTripWhileWaitingForADriver() {
        TicketCreateTripActivity create = sharedTrip();
        // The cancel button is pressed only once it is enabled. Afterwards the wait fragment is
        // gone, the store holds no request, and the status under requests_ticket/0 records the
        // rider's cancel.
        waitFor(() -> create.waitFragment.getView() != null
                && create.waitFragment.getView().findViewById(R.id.btn_cancel_requesting).isEnabled());
        create.waitFragment.getView().findViewById(R.id.btn_cancel_requesting).performClick();
        waitFor(() -> create.waitFragment == null);
        assertTrue(backend.store.requests.isEmpty());
        assertEquals("CANCEL_WAIT_TO_ACCEPT_BY_RIDER", firebaseValue("requests_ticket/0/status"));
    }

    @Test
    public void mistakesAreRefused() {
        // A date that has passed.
        search.txtDepartureDateValue.setText("01/01/2020");
        search.mGetTicket.performClick();
        assertEquals(search.getString(R.string.invalid_date_find_ticket), ShadowToast.getTextOfLatestToast());
        // A shared trip today is refused: it must be after today.
        search.txtDepartureDateValue.setText(new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date()));
        TicketBookingActivity trips = searchTo("Dragon", 3);
        trips.btnCreateTrip.performClick();
        TicketCreateTripActivity create = follow(trips, TicketCreateTripActivity.class);
        waitFor(() -> AppState.ticketRequest.estimate_fare > 0);
        create.findViewById(R.id.btn_create_trip).performClick();
        assertEquals(create.getString(R.string.invalid_date_create_ticket), ShadowToast.getTextOfLatestToast());
        // No wait fragment means that no shared-trip request was sent.
        assertEquals(null, create.waitFragment);

        // Signed out, the ticket screen sends the user to the wait screen.
        AppState.accessToken = "";
        TicketActivity signedOut = Robolectric.buildActivity(TicketActivity.class).setup().get();
        assertEquals(WaitActivity.class.getName(), nextIntentName(signedOut));
    }
}
