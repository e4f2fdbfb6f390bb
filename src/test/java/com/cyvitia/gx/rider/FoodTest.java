/*
 * Robolectric tests that drive food ordering from the home menu: the list of stores near the
 * device, a store's menu, the cart and bill, the destination, the voucher, payment and note,
 * placing the order, a driver's acceptance, cancelling, and refused orders. The device position
 * comes from ExpressTest's DeviceLocation shadow, through its static last field, which openFoodAt
 * and the permission test set before a screen opens. The helpers chain: cart opens the store list
 * and builds an order, searchDestination fixes the destination and its fare, placed sends the
 * order until driver 501 is offered it, and driverAccepts turns that into the detail screen. The
 * setup signs in and grants location, and every test builds on that.
 */
package com.cyvitia.gx.rider;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvitia.gx.core.util.FareUtils;
import com.cyvitia.gx.rider.history.activity.FoodHistoryDetailActivity;
import com.cyvitia.gx.rider.home.HomeActivity;
import com.cyvitia.gx.rider.payment.PaymentActivity;
import com.cyvitia.gx.rider.products.component.search.CustomSearchActivity;
import com.cyvitia.gx.rider.products.food.activity.ChooseProductActivity;
import com.cyvitia.gx.rider.products.food.activity.FoodActivity;
import com.cyvitia.gx.rider.products.food.activity.OrderActivity;
import com.cyvitia.gx.rider.products.food.fragment.StoreListFragment;
import com.cyvitia.gx.rider.products.ride.home.HomeMapActivity;
import com.cyvitia.gx.rider.promotion.home.InformationProductActivity;
import com.cyvitia.gx.rider.promotion.home.PromotionActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import backend.Store;
import unnamed.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Only the location shadow is applied here, so the Geocoder in these tests is Robolectric's
 * default.
 */
@Config(shadows = ExpressTest.DeviceLocation.class, instrumentedPackages = "com.google.android.gms.location")
public class FoodTest extends AppTest {
    /**
     * Replaced on each call to openFoodAt, so after a second call it and stores point at the newer
     * screen.
     */
    public FoodActivity food;
    public StoreListFragment stores;
    public HomeMapActivity home;

    @Before
    public void signInAtHoanKiem() {
        home = signedIn(1);
        locate(21.0290, 105.8520);
        waitFor(() -> home.mServiceViewpager.getVisibility() == View.VISIBLE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Opens the food screen with the device at this place, as the home menu does. */
    public void openFoodAt(double latitude, double longitude) {
        // The last position has to be set before the screen opens, because the screen reads it
        // while it starts.
        ExpressTest.DeviceLocation.last = new Location("fused");
        ExpressTest.DeviceLocation.last.setLatitude(latitude);
        ExpressTest.DeviceLocation.last.setLongitude(longitude);
        // The fragment is added after the screen starts, so it is awaited before being cast to a
        // store list.
        food = fromHomeMenu(home, 6, FoodActivity.class);
        waitFor(() -> food.getSupportFragmentManager().findFragmentById(R.id.frame_container) != null);
        stores = (StoreListFragment) food.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Opens the food screen from the home menu, under a controller of its own. */
    public ActivityController<FoodActivity> foodScreen() {
        // Unlike openFoodAt, the screen is built from the intent the menu fired, under a
        // controller returned to the caller. A test can then pause, stop or destroy it, or read
        // its permission request.
        HomeActivity menu = homeMenu(home);
        RideTest.laidOut(menu.findViewById(R.id.rcv_product)).getChildAt(6).performClick();
        return Robolectric.buildActivity(FoodActivity.class, nextIntent(menu)).setup();
    }

    /**
     * The view under the id has to be a TextView, or the cast fails.
     */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the nearest store, takes a beef pho and two chicken phos, and goes to the order. */
    public OrderActivity cart() {
        openFoodAt(21.0290, 105.8520);
        // Two stores are awaited before the first row is tapped, because rows exist only once the
        // places list is filled.
        waitFor(() -> stores.places.size() == 2);
        RideTest.laidOut(stores.recyclerView).getChildAt(0).performClick();
        ChooseProductActivity menu = follow(food, ChooseProductActivity.class);
        waitFor(() -> menu.foods.size() == 3);
        RecyclerView dishes = RideTest.laidOut(menu.findViewById(R.id.rcv_food));
        // One tap on the first dish and two on the second give three items; the next test reads 3
        // and 120000 from exactly these taps.
        dishes.getChildAt(0).findViewById(R.id.btn_plus).performClick();
        dishes.getChildAt(1).findViewById(R.id.btn_plus).performClick();
        dishes.getChildAt(1).findViewById(R.id.btn_plus).performClick();
        menu.findViewById(R.id.btn_order).performClick();
        return follow(menu, OrderActivity.class);
    }

    /** Takes the railway station as the destination, from the search screen, and waits for its fare. */
    public static void searchDestination(OrderActivity order) {
        // The fare to where the rider is comes first, where the settings start there.
        waitFor(() -> !OrderActivity.getProgressDialog(order).isShowing());
        order.lnEndAddress.performClick();
        CustomSearchActivity search = follow(order, CustomSearchActivity.class);
        ((EditText) search.findViewById(R.id.editQuery)).setText("railway");
        waitFor(() -> RideTest.laidOut(search.findViewById(R.id.recyclerView)).getChildCount() > 0);
        RideTest.laidOut(search.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // Returning the search result sets the destination; the second wait then covers the fare
        // for that destination.
        returnResult(order, search, CustomSearchActivity.class);
        waitFor(() -> !OrderActivity.getProgressDialog(order).isShowing());
    }

    /** The driver app accepts the order: it goes to the store. */
    public FoodHistoryDetailActivity driverAccepts(OrderActivity order, Store.Request request) {
        // The backend request is changed before the Firebase nodes, so when the app reacts to the
        // new status the server already reports driver 501.
        request.status = "DRIVER_ARRIVING_TO_STORE";
        request.fields.put("m_driver_id", "501");
        FirebaseDatabase.getInstance().getReference("requests_food/" + request.id + "/driver_confirmed_id").setValue(501);
        FirebaseDatabase.getInstance().getReference("requests_food/" + request.id + "/status").setValue("DRIVER_ARRIVING_TO_STORE");
        FoodHistoryDetailActivity detail = follow(order, FoodHistoryDetailActivity.class);
        // The name is looked up on the decor view rather than on the activity's own views; it
        // shows once the driver's details have loaded.
        waitFor(() -> "Tuan".equals(detail.getWindow().getDecorView().<TextView>findViewById(R.id.lb_driver_name).getText().toString()));
        return detail;
    }

    /** Orders the cart to the railway station and waits until the order is offered to Tuan. */
    public Store.Request placed(OrderActivity order) {
        // The driver is put online before the order, so there is a driver near the store to offer
        // it to.
        RideTest.driverOnline(501, "Tuan", "IDLE");
        searchDestination(order);
        order.btnOrder.performClick();
        waitFor(() -> Long.valueOf(501).equals(RideTest.value("requests_food", "m_driver_id")));
        // The first request in the store is taken, which relies on this order being the only one
        // placed.
        return backend.store.requests.get(0);
    }

    @Test
    public void storesNearTheRiderAreListedRefreshedOrShownAsNone() {
        openFoodAt(21.0290, 105.8520);
        waitFor(() -> stores.places.size() == 2);
        RecyclerView list = RideTest.laidOut(stores.recyclerView);
        // The store rows are read in list order: the first is the store that cart opens.
        assertEquals("Pho 10", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("Bun cha Huong Lien", text(list.getChildAt(1), R.id.tv_name));
        // Opening the screen also sets the app's current location to the device position.
        assertEquals(21.029, AppState.currentLocation.getLatitude(), 1e-6);

        // A store opens nearby; pulling the list down loads it.
        Map<String, Object> store = new HashMap<>(backend.store.stores.get(0));
        store.put("id", "703");
        store.put("name_en", "Banh mi 25");
        store.put("latitude", "21.035");
        backend.store.stores.add(store);
        // SwipeRefreshLayout keeps its listener in a private field, so reflection reads it to run
        // a refresh without a swipe gesture.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(stores.refreshLayout, "mListener");
        refresh.onRefresh();
        waitFor(() -> stores.places.size() == 3);
        // After the refresh the list holds three places, with the new store second.
        assertEquals("Banh mi 25", stores.places.get(1).nameEn);

        // Where no store is near, the empty state shows.
        openFoodAt(10.7769, 106.7009);
        waitFor(() -> stores.noDataText.getVisibility() == View.VISIBLE);
        // With no store near, the list is hidden as well as the empty text shown.
        assertEquals(View.GONE, stores.refreshLayout.getVisibility());

        // The rider leaves while a search is on its way, and the search then loses the server.
        CountDownLatch searching = hold("GET /ai/store/find", false);
        ActivityController<FoodActivity> leaving = foodScreen();
        leaving.pause().stop().destroy();
        searching.countDown();
        // food here is the earlier screen, used only to read the string; the toast comes from the
        // search that finished after its screen was gone.
        waitFor(() -> food.getString(R.string.toast_msg_network_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutTheLocationPermissionTheFoodScreenAsksForItAndListsStoresOnceGranted() {
        // The current location is cleared as well as the permission denied, so the screen can't
        // fall back on a known position.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppState.currentLocation = null;
        ExpressTest.DeviceLocation.last = new Location("fused");
        ExpressTest.DeviceLocation.last.setLatitude(21.0290);
        ExpressTest.DeviceLocation.last.setLongitude(105.8520);
        ActivityController<FoodActivity> screen = foodScreen();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen.get()).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);

        // Refused, with no location known, the rider is told.
        screen.get().onRequestPermissionsResult(10, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(screen.get().getString(R.string.food_no_location), ShadowToast.getTextOfLatestToast());

        // Granted, the stores near the rider are listed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        screen.get().onRequestPermissionsResult(10, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Once granted, the fragment is added and fills with the same two stores as at the setup's
        // position.
        waitFor(() -> screen.get().getSupportFragmentManager().findFragmentById(R.id.frame_container) != null
                && ((StoreListFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.frame_container)).places.size() == 2);
    }

    @Test
    public void anOrderIsPlacedAndOpensItsDetailWhenADriverAccepts() {
        OrderActivity order = cart();
        // Three items from cart's taps: one of the first dish and two of the second.
        assertEquals(3, order.itemCount);
        assertEquals(120000, order.estimateItemPrice, 0.1);
        assertEquals("10 Ly Quoc Su, Hoan Kiem", AppState.foodRequest.start_address);
        Store.Request request = placed(order);
        assertEquals("FOOD", request.service);
        assertEquals("71", request.fields.get("m_store_id"));
        assertEquals("401", request.fields.get("m_product_food_id"));
        // estimate_fare is the delivery cost alone; the wait screen shows it added to the 120000
        // of dishes.
        assertEquals(String.valueOf(order.deliveryCost), request.fields.get("estimate_fare"));
        assertEquals("120000.0", request.fields.get("estimate_item_price"));
        assertEquals(FareUtils.formatFare(120000.0 + order.deliveryCost), text(order.waitFragment.getView(), R.id.text_fare));
        // Two item lines, one per dish; the second, with quantity 2, carries a DISCOUNT promotion.
        assertEquals(2, request.items.size());
        assertEquals("DISCOUNT", request.items.get(1).get("promo_type"));
        assertEquals("2", request.items.get(1).get("quantity"));

        // The detail names the order's own product, as the server names it.
        backend.store.products.stream().filter(product -> product.productRideId == 401).findFirst().get().name_en = "Go-food";
        FoodHistoryDetailActivity detail = driverAccepts(order, request);
        View screen = detail.getWindow().getDecorView();
        assertEquals("Go-food", text(screen, R.id.txt_product_on_trip));
        assertEquals("Pho 10", text(screen, R.id.tv_sender));
        assertEquals(2, ((android.widget.LinearLayout) screen.findViewById(R.id.ln_items)).getChildCount());
        // 120000 of dishes shows as "120k VND".
        assertEquals("120k VND", text(screen, R.id.txt_item_price_value));
        assertEquals(detail.getString(R.string.food_history_status_driver_arriving_store), text(screen, R.id.tv_status));
    }

    @Test
    public void theCartBillPromotionPaymentAndNoteFollowTheRidersChoices() {
        OrderActivity order = cart();
        RecyclerView dishes = RideTest.laidOut(order.rcvFood);
        // Two of the bonus dish bring a third free, shown on its own bill line.
        dishes.getChildAt(2).findViewById(R.id.btn_plus).performClick();
        dishes.getChildAt(2).findViewById(R.id.btn_plus).performClick();
        dishes.getChildAt(0).findViewById(R.id.btn_minus).performClick();
        assertEquals(4, order.itemCount);
        assertEquals(82000, order.estimateItemPrice, 0.1);
        RecyclerView bill = RideTest.laidOut(order.rcvBill);
        // The free dish gets its own bill row, with quantity 1 and the bonus note.
        assertEquals("x 1", text(bill.getChildAt(5), R.id.tv_quantity));
        assertEquals(order.getString(R.string.bonus_same_note), text(bill.getChildAt(5), R.id.tv_note));
        searchDestination(order);
        // The delivery cost is read before the voucher is applied, so this value is the fare
        // without any discount.
        float fare = order.deliveryCost;
        // Float division and rounding to thousands: with a fare of 15000, (82000 + 15000) / 1000 =
        // 97, shown as "97k VND".
        assertEquals(Math.round((82000 + fare) / 1000) + "k VND", order.tvTotalMoney.getText().toString());

        // The food voucher takes its value off the delivery.
        order.lnPromotion.performClick();
        PromotionActivity promotions = follow(order, PromotionActivity.class);
        // The voucher rows are awaited before one is picked by its title.
        PromotionTest.rows(promotions, R.id.ViewPagerTrangchu_Promotion, 2);
        PromotionTest.row(promotions, R.id.ViewPagerTrangchu_Promotion, "Go-bike-cheap").performClick();
        InformationProductActivity voucher = follow(promotions, InformationProductActivity.class);
        voucher.acceptButton.performClick();
        waitFor(voucher::isFinishing);
        // Results are returned innermost first: the voucher screen to the promotions list, then
        // the list to the order.
        returnResult(promotions, voucher, InformationProductActivity.class);
        returnResult(order, promotions, PromotionActivity.class);
        assertEquals("GX12", order.tvPromotion.getText().toString());
        assertEquals("15k VND", order.tvPromotionCost.getText().toString());
        // It covers all of this delivery, and never more: the total is the dishes.
        assertEquals(15000, fare, 0.1);
        assertEquals("82k VND", order.tvTotalMoney.getText().toString());

        // The payment method chosen shows.
        order.lnPaymentMethod.performClick();
        PaymentActivity payment = follow(order, PaymentActivity.class);
        payment.lnCash.performClick();
        waitFor(() -> true); // the next tap comes in a later frame
        payment.findViewById(R.id.btn_confirm).performClick();
        returnResult(order, payment, PaymentActivity.class);
        assertEquals(order.getString(R.string.payment_method_cash), order.tvPayment.getText().toString());

        // The note is written in its dialog.
        waitFor(() -> true);
        order.lnNote.performClick();
        // The note dialog is an AlertDialog from the support library; the cast fails if another
        // kind of dialog was shown last.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_note)).setText("No onions");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The note shows on the order only after the dialog's button has been handled.
        waitFor(() -> "No onions".equals(order.tvNote.getText().toString()));
        Store.Request request = placed(order);
        assertEquals("No onions", request.fields.get("note"));
        assertEquals("GX12", request.fields.get("promo_code"));
        // Placing the order records one use of the voucher on the backend.
        assertEquals(1, backend.store.uses(1, 12));
        // The free dish is sent as its own item with quantity 1 and promotion type BONUS_SAME.
        assertEquals("1", request.items.get(2).get("quantity"));
        assertEquals("BONUS_SAME", request.items.get(2).get("promo_type"));
    }

    @Test
    public void theRiderCancelsWhileWaitingForADriver() {
        OrderActivity order = cart();
        // The driver is put online after the cart, but before the destination search and the
        // order.
        RideTest.driverOnline(501, "Tuan", "IDLE");
        searchDestination(order);
        order.btnOrder.performClick();
        // The rider may cancel once the drivers near are found, before the order goes out.
        waitFor(() -> order.waitFragment.getView().findViewById(R.id.btn_cancel_requesting).isEnabled());
        order.waitFragment.getView().findViewById(R.id.btn_cancel_requesting).performClick();
        // The wait fragment is dropped once the cancel is handled, and the order button shows
        // again so the order can be retried.
        waitFor(() -> order.waitFragment == null);
        assertEquals(View.VISIBLE, order.btnOrder.getVisibility());
        assertTrue(backend.store.requests.isEmpty());
        // No server request was made, so the cancel status lands under Firebase request id 0.
        assertEquals("CANCEL_WAIT_TO_ACCEPT_BY_RIDER", firebaseValue("requests_food/0/status"));
    }

    @Test
    public void theOrderIsCancelledFromItsDetailWithAReasonAndAnIssueReported() {
        OrderActivity order = cart();
        Store.Request request = placed(order);
        FoodHistoryDetailActivity detail = driverAccepts(order, request);
        cancelWithReason(detail);
        waitFor(() -> "CANCEL_DRIVER_ARRIVING_BY_RIDER".equals(request.status));
        // Both the server request and the Firebase node are checked, because the app changes each
        // one separately.
        waitFor(() -> "CANCEL_DRIVER_ARRIVING_BY_RIDER".equals(firebaseValue("requests_food/" + request.id + "/status")));

        View report = reportDialog(detail);
        reportIssue(report, "Cold soup", request.id);
    }

    @Test
    public void mistakesAreRefused() {
        // The settings leave the destination to the rider.
        AppState.serverConfig.googlePlaceGetCurrentLocation = false;
        OrderActivity order = cart();
        // No destination yet: the order asks for one.
        order.btnOrder.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(order.getString(R.string.request_destination_detail), text(dialog.getWindow().getDecorView(), R.id.txt_exp_request_des_detail));
        // The wait fragment is not created while the destination is missing, so no search for
        // drivers begins.
        assertEquals(null, order.waitFragment);

        // No driver near the store: the order is refused (406) before it is placed.
        backend.store.drivers.clear();
        waitFor(() -> true); // the next tap comes in a later frame
        searchDestination(order);
        order.btnOrder.performClick();
        // The refusal clears the wait fragment, and no request reaches the store.
        waitFor(() -> order.waitFragment == null);
        assertEquals(order.getString(R.string.pick_up_location_too_far), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.requests.isEmpty());
    }
}
