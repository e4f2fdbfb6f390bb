/*
 * Robolectric tests for the payment chooser and the promotion screens. Each screen is started for
 * a result from the home map of user 1, as the product screens start them. Setup places the user
 * in a province read from JSON into AppState.currentAddress. AppState.transportTypeFilter, set
 * before opening, decides which service's promotions are listed, and "" lists them all. The static
 * rows and row helpers lay a list out by hand and read or find rows by their text, and RentTest
 * reuses them.
 */
package com.cyvitia.gx.rider;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvitia.gx.rider.payment.PaymentActivity;
import com.cyvitia.gx.rider.products.ride.home.HomeMapActivity;
import com.cyvitia.gx.rider.promotion.home.InformationProductActivity;
import com.cyvitia.gx.rider.promotion.home.PromotionActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Store;
import unnamed.AddressInfo;
import unnamed.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PromotionTest extends AppTest {
    public HomeMapActivity home;

    @Before
    public void signInInHanoi() {
        home = signedIn(1);
        // Parsed with the backend's own Gson, so the address has the shape the server sends.
        AppState.currentAddress = BackendServer.GSON.fromJson(
                "{\"province\":{\"id\":1,\"code\":\"HN\"},\"district\":{\"id\":0}}", AddressInfo.class);
    }

    /** Opens the promotions for a result, as the product screens do. */
    public PromotionActivity openPromotions(String filter) {
        // Static and read by the screen when it opens, so it has to be set before
        // startActivityForResult.
        AppState.transportTypeFilter = filter;
        home.startActivityForResult(new Intent(home, PromotionActivity.class), 10);
        return follow(home, PromotionActivity.class);
    }

    /** The texts of the rows a promotion list shows, once it has loaded them. */
    public static List<String> rows(Activity activity, int listId, int count) {
        List<String> rows = new ArrayList<>();
        // Re-measures and lays out at an exact 480 by 2000 on every poll, because a RecyclerView
        // creates child views only during layout. A list needing more than 2000 pixels would show
        // fewer children, and the count would never match.
        waitFor(() -> {
            RecyclerView list = activity.findViewById(listId);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
            return list.getChildCount() == count;
        });
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each entry is the service label and the description joined with nothing between
            // them.
            rows.add(((TextView) row.findViewById(R.id.txt_promo_service)).getText() + ""
                    + ((TextView) row.findViewById(R.id.txt_promo_des)).getText());
        }
        return rows;
    }

    /**
     * Searches only the children already laid out, so rows() must have run first. It matches the
     * description exactly and fails the test if no row has it.
     */
    public static View row(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.txt_promo_des)).getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void paymentReturnsTheChosenMethod() {
        // Method 2 is passed in as the current choice, and its promo-account check mark shows.
        Intent request = new Intent(home, PaymentActivity.class).putExtra("paymentMethod", 2);
        home.startActivityForResult(request, 110);
        PaymentActivity payment = follow(home, PaymentActivity.class);
        // With method 2 given, only the cash row stays tappable.
        assertTrue(payment.lnCash.isEnabled());
        assertFalse(payment.lnMainAccount.isEnabled());
        assertFalse(payment.lnPromoAccount.isEnabled());
        assertEquals(View.VISIBLE, payment.imgCheckPromoAccount.getVisibility());
        // Going back returns the method that came in, 2, unchanged.
        payment.onBackPressed();
        assertEquals(2, shadowOf(payment).getResultIntent().getIntExtra("paymentMethod", -1));

        // The same intent is reused, so the screen opens again with 2.
        home.startActivityForResult(request, 110);
        PaymentActivity again = follow(home, PaymentActivity.class);
        again.lnCash.performClick();
        waitFor(() -> true); // the next tap comes in a later frame
        again.findViewById(R.id.btn_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        // Confirming after tapping cash returns method 0 with RESULT_OK.
        assertEquals(0, shadowOf(again).getResultIntent().getIntExtra("paymentMethod", -1));
    }

    @Test
    public void catalogueListsTheAreasVouchersAndCouponsForTheCallersService() {
        PromotionActivity all = openPromotions("");
        TabLayout tabs = all.tabLayout;
        assertEquals("Promotions", tabs.getTabAt(0).getText().toString());
        assertEquals("My promotions", tabs.getTabAt(1).getText().toString());
        // With no filter, seven promotions of every service show. The RIDE filter below narrows
        // them to two.
        List<String> rows = rows(all, R.id.ViewPagerTrangchu_Promotion, 7);
        assertTrue(rows.contains("Ride - Go-bike"));
        assertTrue(rows.contains("Free coffee at Lotus Cafe"));

        PromotionActivity ride = openPromotions("RIDE");
        List<String> rideRows = rows(ride, R.id.ViewPagerTrangchu_Promotion, 2);
        assertTrue(rideRows.containsAll(List.of("Ride - Go-bike", "Half price car wash")));
    }

    @Test
    public void acceptedVoucherIsSetForItsServiceAndReturnedToTheCaller() {
        PromotionActivity promotions = openPromotions("RIDE");
        rows(promotions, R.id.ViewPagerTrangchu_Promotion, 2);
        // The row is found by its description text.
        row(promotions, R.id.ViewPagerTrangchu_Promotion, "Go-bike").performClick();
        Intent detailIntent = nextIntent(promotions);
        // The detail is built from the intent the click started, so the promotions screen stays
        // separate and can receive its result.
        InformationProductActivity detail = Robolectric.buildActivity(InformationProductActivity.class, detailIntent).setup().get();
        // The detail shows three uses left.
        assertEquals("3", detail.limitView.getText().toString());
        detail.acceptButton.performClick();
        waitFor(detail::isFinishing);
        assertEquals(11, AppState.rideCompany.id);
        // Accepting sets AppState.rideCompany to the voucher's company 11 and records
        // "user:voucher" in the store as "1:11" at index 1.
        assertEquals("1:11", backend.store.taken_vouchers.get(1));
        // The detail's result code is passed to the promotions screen by hand. Then the promotions
        // screen finishes with RESULT_OK for the caller.
        shadowOf(promotions).receiveResult(detailIntent, shadowOf(detail).getResultCode(), null);
        assertEquals(Activity.RESULT_OK, shadowOf(promotions).getResultCode());
        assertTrue(promotions.isFinishing());
    }

    @Test
    public void voucherUsedUpToItsLimitIsRefused() {
        PromotionActivity promotions = openPromotions("RENT");
        rows(promotions, R.id.ViewPagerTrangchu_Promotion, 1);
        row(promotions, R.id.ViewPagerTrangchu_Promotion, "Go-car").performClick();
        InformationProductActivity detail = follow(promotions, InformationProductActivity.class);
        // A limit of 0 means none left, so the accept below is refused with a toast, the detail
        // stays open, and no rent company is set.
        assertEquals("0", detail.limitView.getText().toString());
        detail.acceptButton.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(detail.getString(R.string.promotion_confirm_company_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        assertNull(AppState.rentCompany);
    }

    @Test
    public void aTakenPromotionForAnyServiceIsListedWithoutAServiceName() {
        // The Gson round trip copies voucher 2, so the stored original is unchanged. A null
        // transport_type makes the copy apply to any service.
        Store.Voucher any = BackendServer.GSON.fromJson(BackendServer.GSON.toJson(backend.store.vouchers.get(2)), Store.Voucher.class);
        any.id = 41;
        any.transport_type = null;
        any.product_name_lo = "Any service";
        backend.store.vouchers.add(any);
        // "1:41" marks the copy as taken by user 1, so My promotions grows from one row to two.
        backend.store.taken_vouchers.add("1:41");
        PromotionActivity promotions = openPromotions("");
        rows(promotions, R.id.recycler_view_my_promotion, 2);
        row(promotions, R.id.recycler_view_my_promotion, "Any service");
    }

    @Test
    public void exchangedCouponShowsUnderMyPromotions() {
        PromotionActivity promotions = openPromotions("");
        // Before the exchange, My promotions holds only the one taken voucher.
        assertEquals(List.of("Car rent - Go-car"), rows(promotions, R.id.recycler_view_my_promotion, 1));
        rows(promotions, R.id.ViewPagerTrangchu_Promotion, 7);
        row(promotions, R.id.ViewPagerTrangchu_Promotion, "Free coffee at Lotus Cafe").performClick();
        InformationProductActivity detail = follow(promotions, InformationProductActivity.class);
        // The coupon costs 20 points.
        assertEquals("20", detail.pointNeedView.getText().toString());
        detail.acceptButton.performClick();
        waitFor(detail::isFinishing);
        // The 20 points are deducted, leaving 15 in user 1's account.
        assertEquals(15, backend.store.account(1).points);

        PromotionActivity again = openPromotions("");
        // A promotions screen opened afresh reloads My promotions, now with the coupon as a second
        // row.
        assertTrue(rows(again, R.id.recycler_view_my_promotion, 2).contains("Free coffee at Lotus Cafe"));
    }
}
