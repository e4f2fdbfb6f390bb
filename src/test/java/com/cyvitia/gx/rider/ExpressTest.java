package com.cyvitia.gx.rider;

import android.Manifest;
import android.location.Location;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvitia.gx.rider.history.activity.ExpressHistoryDetailActivity;
import com.cyvitia.gx.rider.products.component.search.CustomSearchActivity;
import com.cyvitia.gx.rider.products.express.activity.ExpressActivity;
import com.cyvitia.gx.rider.products.express.activity.ExpressBookingActivity;
import com.cyvitia.gx.rider.products.express.fragment.ExpressFragment;
import com.cyvitia.gx.rider.products.ride.home.HomeMapActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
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

import backend.Store;
import com.google.firebase.database.FirebaseDatabase;
import unnamed.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = ExpressTest.DeviceLocation.class, instrumentedPackages = "com.google.android.gms.location")
public class ExpressTest extends AppTest {
    /** The device's last known position, as Google Play services gives it to the app. */
    @Implements(FusedLocationProviderClient.class)
    public static class DeviceLocation {
        public static Location last;

        @Implementation
        protected Task<Location> getLastLocation() {
            return Tasks.forResult(last);
        }
    }

    public ExpressActivity express;
    public ExpressFragment order;

    @Before
    public void openExpressAtHoanKiem() {
        HomeMapActivity home = signedIn(1);
        locate(21.0290, 105.8520);
        waitFor(() -> home.mServiceViewpager.getVisibility() == View.VISIBLE);
        DeviceLocation.last = new Location("fused");
        DeviceLocation.last.setLatitude(21.0290);
        DeviceLocation.last.setLongitude(105.8520);
        AppState.expressServices = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        express = Robolectric.buildActivity(ExpressActivity.class).setup().get();
        waitFor(() -> express.currentFragment != null && ((ExpressFragment) express.currentFragment).serviceAdapter != null);
        order = (ExpressFragment) express.currentFragment;
    }

    /** Picks a place on the search screen that a row of the order opened. */
    public void search(View row, String query) {
        row.performClick();
        CustomSearchActivity search = follow(express, CustomSearchActivity.class);
        ((EditText) search.findViewById(R.id.editQuery)).setText(query);
        waitFor(() -> RideTest.laidOut(search.findViewById(R.id.recyclerView)).getChildCount() > 0);
        RideTest.laidOut(search.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        returnResult(express, search, CustomSearchActivity.class);
    }

    /** Fills the open sender or receiver dialog and accepts it. */
    public static void fillPerson(String name, String phone, String money) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) dialog.findViewById(R.id.edt_money)).setText(money);
        dialog.findViewById(R.id.btn_accept).performClick();
    }

    @Test
    public void anOrderIsBookedAndOpensItsDetailWhenADriverAccepts() {
        assertEquals(3, AppState.expressServices.size());
        assertEquals(2, order.locationViews.size());
        search(order.locationViews.get(1), "railway");
        fillPerson("Lan", "+84912000111", "50000");
        waitFor(() -> order.serviceAdapter.getEstimatedFare() > 0);
        RideTest.driverOnline(505, "Phong", "IDLE");
        order.btnContinue.performClick();
        ExpressBookingActivity booking = follow(express, ExpressBookingActivity.class);
        waitFor(() -> !backend.store.requests.isEmpty() && !backend.store.requests.get(0).items.isEmpty());
        Store.Request request = backend.store.requests.get(0);
        assertEquals("EXPRESS", request.service);
        assertEquals("Lan", request.items.get(0).get("first_name"));
        assertEquals("50000", request.items.get(0).get("money"));
        assertEquals(1, express.routePoints.size());

        // The nearest express driver is offered the order; the driver app accepts it.
        waitFor(() -> Long.valueOf(505).equals(RideTest.value("requests_express", "m_driver_id")));
        request.status = "DRIVER_ARRIVING";
        request.fields.put("m_driver_id", "505");
        FirebaseDatabase.getInstance().getReference("requests_express/" + request.id + "/driver_confirmed_id").setValue(505);
        FirebaseDatabase.getInstance().getReference("requests_express/" + request.id + "/status").setValue("DRIVER_ARRIVING");
        ExpressHistoryDetailActivity detail = follow(booking.waitFragment.getActivity(), ExpressHistoryDetailActivity.class);
        waitFor(() -> "Phong".equals(detail.mTextViewDriverName.getText().toString()));
        assertEquals("Lan", detail.tvReceiverInfo.getText().toString());
        assertEquals(String.valueOf(request.id), detail.tvRequestId.getText().toString());
    }
}

