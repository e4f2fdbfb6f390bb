/*
 * Lets the user search for a pick-up or drop-off place and returns the choice to the calling
 * activity. onCreate reads the request code, binds the views with ButterKnife and calls
 * setupViews, in that order, since setupViews uses the bound fields. Typed text is debounced
 * through handler and searchRunnable and then handed to the adapter of the SearchFragment on page
 * 0 of the pager. A place reaches the caller through setPlaceResult, setResultLatLng or a result
 * forwarded from PinMapActivity, each of which sets RESULT_OK and finishes.
 */
package com.cyvitia.gx.rider.products.component.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.products.component.search.fragment.PartnerFragment;
import com.cyvitia.gx.rider.products.component.search.fragment.SearchFragment;
import com.cyvitia.gx.rider.products.component.search.pin.PinMapActivity;
import com.cyvitia.gx.rider.ui.BaseActivity;

import unnamed.AppState;
import unnamed.ResponseCallback;
import unnamed.SearchPagerAdapter;

public class CustomSearchActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    public static final String TAG = CustomSearchActivity.class.getSimpleName();

    public Toolbar toolbar;

    public EditText mEditQuery;

    public ImageButton mImgClear;

    public ImageView mImgPinMap;

    public LinearLayout mLayoutPinMap;

    public ProgressBar progressLoading;

    public ViewPager viewPager;

    public TabLayout tabLayout;

    public SearchFragment searchFragment;
    public SearchPagerAdapter pagerAdapter;

    public int requestCode;

    /**
     * Created on the main thread when the activity is constructed, so posted searches run on the
     * main thread.
     */
    public Handler handler = new Handler();
    public Runnable searchRunnable;
    public Runnable pendingRunnable;

    /**
     * These defaults stay in use when the server's search level is none of the handled values.
     */
    public int minQueryLength = 3;
    public int searchDelayMillis = 500;

    public ProgressBar getProgressLoading() {
        return progressLoading;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_search);

        // A missing extra gives -1, which matches neither case in setupViews, so the hint and
        // title stay as the layout sets them.
        requestCode = getIntent().getIntExtra("requestCode", -1);

        ButterKnife.bind(this);

        setupViews();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void setupViews() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mLayoutPinMap.setOnClickListener(this);

        switch (requestCode) {
            case 3:
                mEditQuery.setHint(R.string.hint_search_pick_up);
                setTitle(R.string.map_hint_pick_up_location);
                break;
            case 4:
                mEditQuery.setHint(R.string.hint_search_drop_off);
                setTitle(R.string.map_hint_choose_your_drop_off);
                break;
        }

        // The search level decides how many characters and how long a pause start a search
        switch (AppState.serverConfig.googlePlaceSearchLevel) {
            case "LOW":
            case "low":
                // For example, at HIGH a search for "ab" starts 250 ms after the last keystroke,
                // while at LOW nothing is searched until four characters are typed.
                minQueryLength = 4;
                searchDelayMillis = 1000;
                break;

            case "MEDIUM":
            case "medium":
                minQueryLength = 3;
                searchDelayMillis = 500;
                break;

            case "HIGH":
            case "high":
                minQueryLength = 2;
                searchDelayMillis = 250;
                break;
        }

        mEditQuery.addTextChangedListener(this);

        mImgClear.setOnClickListener(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        pagerAdapter = new SearchPagerAdapter(this, getSupportFragmentManager(), requestCode);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // The casts rely on the pager adapter putting a SearchFragment at page 0; the text
        // listeners only drive searches while page 0 is showing.
        searchFragment = (SearchFragment) pagerAdapter.getFragment(0);
        PartnerFragment partnerFragment = (PartnerFragment) pagerAdapter.getFragment(1);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke cancels the search still waiting in the handler, so only the text present
        // once typing pauses for searchDelayMillis is sent. This happens only while page 0 is
        // current.
        if (searchRunnable != null && viewPager.getCurrentItem() == 0) {
            handler.removeCallbacks(searchRunnable);
            if (pendingRunnable != null)
                handler.removeCallbacks(pendingRunnable);
        }
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // The clear button is shown as soon as there is text and hidden once the field is empty.
        if (mImgClear.getVisibility() == View.INVISIBLE
                && !editable.toString().equals("")) {
            mImgClear.setVisibility(View.VISIBLE);
        } else if (editable.toString().equals("")
                && mImgClear.getVisibility() == View.VISIBLE) {
            mImgClear.setVisibility(View.INVISIBLE);
        }

        // Empty text clears the results and the spinner. Non-empty text shorter than
        // minQueryLength does neither, so earlier results stay listed.
        if (editable.toString().equals("")) {
            if (viewPager.getCurrentItem() == 0) {
                if (searchFragment.getAdapter() != null) {
                    searchFragment.getAdapter().clearResults();
                }
            }
            progressLoading.setVisibility(View.INVISIBLE);
        } else if (editable.length() >= minQueryLength) {
            if (viewPager.getCurrentItem() == 0) {
                if (searchFragment.getAdapter() != null) {
                    if (pendingRunnable != null) {
                        handler.removeCallbacks(pendingRunnable);
                        pendingRunnable = null;
                    }
                    // The runnable reads the live Editable when it runs, so it searches whatever
                    // the field holds at that moment rather than the text at scheduling time.
                    searchRunnable = new Runnable() {
                        @Override
                        public void run() {
                            searchFragment
                                    .getAdapter()
                                    .search(editable.toString());
                        }
                    };

                    handler.postDelayed(searchRunnable, searchDelayMillis);
                }
            }
        }
    }

    /**
     * Writes place_id only when placeId is non-null, so the caller must check for that extra;
     * address, lat and long are always written.
     */
    public void setPlaceResult(String placeId, String address, double latitude, double longitude) {
        Intent data = new Intent();
        if (placeId != null) {
            data.putExtra("place_id", placeId);
        }
        data.putExtra("address", address);
        data.putExtra("lat", latitude);
        data.putExtra("long", longitude);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed sub-results are ignored, and this screen stays open.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            // 11 is the code used when opening PinMapActivity; its result Intent is passed to the
            // caller unchanged.
            case 11:
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClear:
                // Setting empty text runs afterTextChanged, which clears the results and hides the
                // clear button; the delayed hide repeats that after 100 ms.
                mEditQuery.setText("");
                progressLoading.setVisibility(View.INVISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mImgClear.setVisibility(View.INVISIBLE);
                    }
                }, 100);
                break;
            case R.id.imgPinMap:
            case R.id.layout_pin_map_address:
                startActivityForResult(new Intent(this, PinMapActivity.class), 11);
                break;
            default:
                break;
        }
    }

    /**
     * @param latitude  - String latitude
     * @param longitude - String longitude
     */
    public void setResultLatLng(String latitude, String longitude) {
        // A null or non-numeric string throws from Double.valueOf before any result is set. The
        // LatLng goes into the reply as a Parcelable extra.
        LatLng latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        Intent replyIntent = new Intent();
        replyIntent.putExtra("currentLocationLatlng", latLng);
        setResult(RESULT_OK, replyIntent);
        finish();
    }

    /**
     * Passes the request on to the data store.
     */
    public void forwardRequest(String action, String latitude, String longitude, String photoUrl, String pickUp,
                               String pickUpSpName, String paySpName, String finishedRideInfo,
                               String endTripRequest, String taxiCompany, String taxiCompanyTypeCode,
                               String movingRequest, String fleetType, String orgTokenTransaction,
                               String orgName, ResponseCallback callback) {
        // All fifteen values and the callback are passed through unchanged and in the same order.
        dataStore.updateProfile(action, latitude, longitude, photoUrl, pickUp, pickUpSpName, paySpName,
                finishedRideInfo, endTripRequest, taxiCompany, taxiCompanyTypeCode,
                movingRequest, fleetType, orgTokenTransaction, orgName, callback);
    }

}
