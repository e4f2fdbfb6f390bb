/*
 * Robolectric tests for the history hub. Each test seeds requests of user 1 into the in-memory
 * backend store through stored() and opens HistoryActivity. It then waits until the list fragment
 * in frame_container has laid out the expected number of rows. After that it drives row clicks,
 * the filter spinner, or the private scroll and refresh listeners. The detail screens opened from
 * the rows are checked for what they show, and for what cancelling and reporting change in the
 * store and in Firebase.
 */
package com.cyvitia.gx.rider;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.cyvitia.gx.rider.history.HistoryActivity;
import com.cyvitia.gx.rider.history.activity.ExpressHistoryDetailActivity;
import com.cyvitia.gx.rider.history.activity.FoodHistoryDetailActivity;
import com.cyvitia.gx.rider.history.activity.RentHistoryDetailActivity;
import com.cyvitia.gx.rider.history.adapter.RentHistoryAdapter;
import com.cyvitia.gx.rider.history.fragment.ExpressHistoryFragment;
import com.cyvitia.gx.rider.history.activity.RideHistoryDetailActivity;
import com.cyvitia.gx.rider.history.activity.TicketHistoryDetailActivity;
import com.cyvitia.gx.rider.history.fragment.RideHistoryListFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import backend.Store;
import unnamed.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HistoryTest extends AppTest {
    /**
     * Set by open(); the instance rows(int) reads its fragment from, so open() has to run before
     * it.
     */
    public HistoryActivity history;

    @Before
    public void openHistory() {
        // AppState fields are static and outlive a test, so the cached ride history is reset
        // before each one signs in.
        AppState.rideHistory = null;
        signedIn(1);
        locate(21.0290, 105.8520);
    }

    /** A request of the user that the server keeps, as the product screens leave them. */
    public Store.Request stored(String service, String status, String... fields) {
        // Ids follow the store's size, so the requests get 1001, 1002 and so on in the order they
        // are stored, as long as the store starts each test empty.
        Store.Request request = new Store.Request();
        request.id = 1000 + backend.store.requests.size() + 1;
        request.service = service;
        request.status = status;
        // The time is now in the server's text format, and it doubles as the pick-up time below.
        request.request_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        request.fields.put("m_user_request_id", "1");
        request.fields.put("start_address", "Hoan Kiem Lake");
        request.fields.put("end_address", "Ha Noi Railway Station");
        request.fields.put("pick_up_time", request.request_time);
        request.fields.put("estimate_fare", "25000");
        // The extra fields come as key, value pairs, and put replaces a default with the same key.
        // For example "m_driver_id", "501" adds one field, and "estimate_fare", "9000" would
        // override the 25000 above.
        for (int i = 0; i < fields.length; i += 2) {
            request.fields.put(fields[i], fields[i + 1]);
        }
        // The same object sits in the shared store, so a test can later change its status and the
        // server will report the change.
        backend.store.requests.add(request);
        return request;
    }

    public RecyclerView rows(int count) {
        return rows(history, count);
    }

    /** The rows of the list the hub shows once loaded. */
    public static RecyclerView rows(HistoryActivity history, int count) {
        // Polls until the fragment has a view and its list, laid out by RideTest.laidOut, holds
        // exactly count children. Rows that are missing or extra keep it waiting.
        waitFor(() -> {
            Fragment list = history.getSupportFragmentManager().findFragmentById(R.id.frame_container);
            return list != null && list.getView() != null
                    && RideTest.laidOut(list.getView().findViewById(R.id.rcv_history)).getChildCount() == count;
        });
        return history.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView().findViewById(R.id.rcv_history);
    }

    public void open() {
        // setup() takes the activity through create, start and resume, so its first list load
        // begins here.
        history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
    }

    @Test
    public void aRideIsOpenedFromItsHistoryCancelledWithAReasonAndReported() {
        // Stored first, this ride gets the lowest id, and the completed one after it sorts above
        // it in the list.
        Store.Request ride = stored("RIDE", "DRIVER_ARRIVING", "m_driver_id", "501", "m_product_ride_id", "101");
        Store.Request done = stored("RIDE", "COMPLETED");
        // An express order that must not show under the ride list, which is why only two rows are
        // awaited.
        stored("EXPRESS", "COMPLETED");
        open();
        RecyclerView rides = rows(2);
        assertTrue(history.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof RideHistoryListFragment);
        // Newest first.
        rides.getChildAt(1).performClick();
        RideHistoryDetailActivity detail = follow(history, RideHistoryDetailActivity.class);
        // The detail fills in asynchronously, and the request id label confirms which of the two
        // rides the click opened.
        waitFor(() -> String.valueOf(ride.id).equals(((TextView) detail.findViewById(R.id.txt_request_id_value)).getText().toString()));
        // Its product, from the history, and its driver, from the ride's detail.
        assertEquals("Go-bike", ((TextView) detail.findViewById(R.id.txt_product_on_trip)).getText().toString());
        waitFor(() -> "Tuan".equals(((TextView) detail.findViewById(R.id.lb_driver_name)).getText().toString()));

        // The rider closes the reasons while the cancel is on its way; it goes through all the same.
        CountDownLatch checking = hold("GET /rm-ride/request/getInfoById", true);
        cancelWithReason(detail);
        detail.getFragmentManager().findFragmentByTag("dialog").getView().findViewById(R.id.img_back).performClick();
        checking.countDown();
        waitFor(() -> "CANCEL_DRIVER_ARRIVING_BY_RIDER".equals(ride.status));
        // Both the server's record and the request's Firebase node must show the rider's cancel.
        waitFor(() -> "CANCEL_DRIVER_ARRIVING_BY_RIDER".equals(firebaseValue("requests/" + ride.id + "/status")));

        // A completed ride offers a report; an issue needs its text.
        waitFor(() -> true);
        // Row 0 is the completed ride, the newer of the two.
        rides.getChildAt(0).performClick();
        RideHistoryDetailActivity completed = follow(history, RideHistoryDetailActivity.class);
        View report = reportDialog(completed);
        report.findViewById(R.id.btn_accept_cancel_trip).performClick();
        // Accepting with no issue text sends nothing to the store.
        assertTrue(backend.store.issues.isEmpty());
        reportIssue(report, "Rude driver", done.id);
    }

    @Test
    public void ridesComeAPageOfFifteenAtATimeAndAPullReloadsTheFirst() {
        // Sixteen requests are one more than a page of 15, so the second page holds exactly one
        // row.
        for (int i = 0; i < 16; i++) {
            stored("RIDE", "COMPLETED");
        }
        open();
        waitFor(() -> history.getSupportFragmentManager().findFragmentById(R.id.frame_container) != null);
        RideHistoryListFragment list = (RideHistoryListFragment) history.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        waitFor(() -> list.rcvHistory.getAdapter() != null && list.rcvHistory.getAdapter().getItemCount() == 15);
        // Scrolled to the bottom, the next page follows.
        NestedScrollView.OnScrollChangeListener bottom = ReflectionHelpers.getField(list.scrollView, "mOnScrollChangeListener");
        NestedScrollView scroll = list.scrollView;
        // Content height minus viewport height is the largest reachable scroll offset, which is
        // the bottom that asks for the next page.
        bottom.onScrollChange(scroll, 0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight(), 0, 0);
        waitFor(() -> list.rcvHistory.getAdapter().getItemCount() == 16);
        // A pull starts again from the first page.
        list.mSwipeRefreshLayout.setRefreshing(true);
        // mListener is SwipeRefreshLayout's private refresh listener.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(list.mSwipeRefreshLayout, "mListener");
        pull.onRefresh();
        // A page of 0 with exactly 15 items shows the second page was dropped, not kept alongside
        // the reloaded first page.
        waitFor(() -> list.page == 0 && list.rcvHistory.getAdapter().getItemCount() == 15);
    }

    @Test
    public void aPagedServiceHistoryShowsEachOrderOnceWhenReturnedTo() {
        for (int i = 0; i < 16; i++) {
            stored("EXPRESS", "COMPLETED");
        }
        ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class).setup();
        history = controller.get();
        // Spinner position 3 is the express filter, as the fragment check on the next line
        // confirms.
        history.filterSpinner.setSelection(3);
        waitFor(() -> history.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof ExpressHistoryFragment);
        ExpressHistoryFragment list = (ExpressHistoryFragment) history.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        waitFor(() -> list.adapter.getItemCount() == 15);
        NestedScrollView.OnScrollChangeListener bottom = ReflectionHelpers.getField(list.scrollView, "mOnScrollChangeListener");
        bottom.onScrollChange(list.scrollView, 0, list.scrollView.getChildAt(0).getMeasuredHeight() - list.scrollView.getMeasuredHeight(), 0, 0);
        waitFor(() -> list.adapter.getItemCount() == 16);
        // Left and come back to, the list starts again from its first page.
        controller.pause().resume();
        waitFor(() -> list.page == 0 && list.adapter.getItemCount() == 15);
    }

    @Test
    public void aRideThatCanNoLongerBeCancelledIsRefused() {
        Store.Request ride = stored("RIDE", "DRIVER_ARRIVING");
        open();
        rows(1).getChildAt(0).performClick();
        RideHistoryDetailActivity detail = follow(history, RideHistoryDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.btn_cancel).getVisibility() == View.VISIBLE);
        // The driver picks the rider up meanwhile.
        ride.status = "ON_RIDE";
        cancelWithReason(detail);
        waitFor(() -> detail.getString(R.string.deny_cancel_trip).equals(ShadowToast.getTextOfLatestToast()));
        // The refused cancel leaves the status untouched.
        assertEquals("ON_RIDE", ride.status);
    }

    @Test
    public void theFilterShowsEachServicesHistoryAndARowOpensItsDetail() {
        // route and destinations are stored as JSON text inside the fields map.
        Store.Request ticket = stored("TICKET", "BOOKING", "route", "{\"start_address\":\"Ha Noi\",\"end_address\":\"Dragon Bridge\"}");
        // A status that has no label shows none.
        Store.Request rent = stored("RENT", "DRIVER_ARRIVING_ASSIGN_BY_ADMIN", "destinations", "[{\"latitude\":21.02,\"longitude\":105.84,\"address\":\"Ha Noi Railway Station\"}]");
        Store.Request express = stored("EXPRESS", "DRIVER_ARRIVING");
        Store.Request food = stored("FOOD", "DRIVER_ARRIVING_TO_STORE", "estimate_item_price", "120000");
        open();
        // Each entry is the spinner position, the request seeded for that service, and the detail
        // screen its row must start.
        Object[][] services = {{1, ticket, TicketHistoryDetailActivity.class}, {2, rent, RentHistoryDetailActivity.class},
                {3, express, ExpressHistoryDetailActivity.class}, {4, food, FoodHistoryDetailActivity.class}};
        for (Object[] service : services) {
            history.filterSpinner.setSelection((Integer) service[0]);
            // Every filter shows exactly its own single request.
            RecyclerView list = rows(1);
            if (service[1] == express) {
                assertEquals("Hoan Kiem Lake", ((TextView) list.getChildAt(0).findViewById(R.id.tv_pick_up)).getText().toString());
            }
            if (service[1] == rent) {
                assertEquals("", ((RentHistoryAdapter.ItemHistoryHolder) list.getChildViewHolder(list.getChildAt(0))).tvStatus.getText().toString());
            }
            list.getChildAt(0).performClick();
            Intent detail = nextIntent(history);
            // The click only starts an intent, which is read back here, and it must name the right
            // detail screen and carry the seeded id as mIdRequest.
            assertEquals(((Class<?>) service[2]).getName(), detail.getComponent().getClassName());
            assertEquals(((Store.Request) service[1]).id, detail.getIntExtra("mIdRequest", 0));
        }
        // After the loop the food filter is still selected. The cost is the 25000 fare plus the
        // 120000 item price, 145000, which is shown in thousands.
        assertEquals("145k VND", ((TextView) rows(1).getChildAt(0).findViewById(R.id.tv_cost)).getText().toString());
    }

    @Test
    public void theWebHistoryIsOpenedWithTheEncryptedToken() throws Exception {
        open();
        // Position 5 loads a web page into webView instead of a list.
        history.filterSpinner.setSelection(5);
        waitFor(() -> shadowOf(history.webView).getLastLoadedUrl() != null);
        String url = shadowOf(history.webView).getLastLoadedUrl();
        assertTrue(url.startsWith("http://127.0.0.1:18089/web/logins?token="));
        // The token is taken from the first '=' up to the first '&', so another parameter must
        // follow it. It is URL-decoded there and Base64-decoded below.
        String token = URLDecoder.decode(url.substring(url.indexOf('=') + 1, url.indexOf('&')), "utf-8");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // AES in ECB mode with PKCS5 padding, keyed by the aes_key string resource as raw UTF-8
        // bytes.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(history.getString(R.string.aes_key).getBytes(StandardCharsets.UTF_8), "AES"));
        // The decrypted token must equal the signed-in user's token text.
        assertEquals("token-1", new String(cipher.doFinal(Base64.decode(token, Base64.NO_WRAP)), StandardCharsets.UTF_8));
        assertEquals(View.VISIBLE, history.webView.getVisibility());
    }
}
