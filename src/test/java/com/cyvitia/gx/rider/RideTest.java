package com.cyvitia.gx.rider;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvitia.gx.rider.products.component.search.CustomSearchActivity;
import com.cyvitia.gx.rider.products.ride.home.HomeMapActivity;
import com.cyvitia.gx.rider.products.ride.products.move.ServicePageFragment;

import org.junit.Before;
import org.junit.Test;

import unnamed.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RideTest extends AppTest {
    public HomeMapActivity home;

    @Before
    public void startAtHoanKiem() {
        home = signedIn(1);
        locate(21.0290, 105.8520);
        waitFor(() -> home.mServiceViewpager.getVisibility() == View.VISIBLE);
    }

    /** Lays a list out on a screen of its own, so its rows exist. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /** Searches a destination with the search screen and picks the first place found. */
    public void searchDropOff(String query) {
        home.mTextViewDropOff.performClick();
        CustomSearchActivity search = follow(home, CustomSearchActivity.class);
        ((EditText) search.findViewById(R.id.editQuery)).setText(query);
        waitFor(() -> laidOut(search.findViewById(R.id.recyclerView)).getChildCount() > 0);
        laidOut(search.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        returnResult(home, search, CustomSearchActivity.class);
    }

    @Test
    public void homeMapStartDetectsTheAreaAndLoadsItsRideServices() {
        assertEquals("HN", AppState.currentAddress.province.code);
        assertEquals("Hoan Kiem, Ha Noi", home.mTextViewPickup.getText().toString());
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
        assertTrue(AppState.currentRequest.estimate_distance > 1.0 && AppState.currentRequest.estimate_distance < 2.0);
        ServicePageFragment bikes = home.servicePages.get(0);
        waitFor(() -> {
            TextView price = laidOut(bikes.getView().findViewById(R.id.list_service_type)).getChildAt(0)
                    .findViewById(R.id.text_service_type_price);
            return price.getText().length() > 0;
        });
    }
}
