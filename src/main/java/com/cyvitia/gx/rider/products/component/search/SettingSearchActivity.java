/*
 * Lets the rider type a place search or pick a place on a map, and returns the chosen place to the
 * caller as an activity result. Typing is debounced through one main-thread Handler:
 * afterTextChanged posts a search task to the SearchAdapter, and onTextChanged cancels a task
 * still waiting, so a search runs only after the rider pauses. The adapter answers through the
 * Listener methods, and setPlaceResult packs the place into extras and finishes. The requestCode
 * extra sets the hint text or hides the pin-map row, and a pin-map pick is passed through to the
 * caller unchanged.
 */
package com.cyvitia.gx.rider.products.component.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.products.component.search.pin.PinMapActivity;
import com.cyvitia.gx.rider.ui.BaseActivity;

import unnamed.Listener;

public class SettingSearchActivity extends BaseActivity implements View.OnClickListener , Listener, TextWatcher {

    public Toolbar toolbar;

    public EditText mEditQuery;

    public ImageView mImgPinMap;

    public LinearLayout mLayoutPinMap;

    public RecyclerView recyclerView;

    public ImageButton mImgClear;

    public ProgressBar progressLoading;
    public SearchAdapter searchAdapter;

    /**
     * Request code read from the intent extra, 3 when the extra is absent; only 7, 8 and 12 change
     * the screen.
     */
    public int requestCode;

    /**
     * Built while the activity is constructed on the main thread, so posted searches run on the UI
     * thread; both tasks must be posted to this one instance for removeCallbacks to find them.
     */
    public Handler handler = new Handler();

    /**
     * Search waiting 1200 ms, posted for lengths that are not a multiple of three; set back to
     * null when afterTextChanged cancels it.
     */
    public Runnable pendingSearchTask;

    /**
     * Search waiting 800 ms, posted when the length is a multiple of three. It is not reset after
     * running, so once it is set, every later edit also cancels the pending task in onTextChanged.
     */
    public Runnable delayedSearchTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_search);
        requestCode = getIntent().getIntExtra("requestCode", 3);
        ButterKnife.bind(this);
        setupViews();

        // SearchFragment sends 7 for the home address and 8 for the work address, which only
        // change the hint; 12 removes the pin-map row, leaving text search alone.
        switch (requestCode){
            case 7:
                mEditQuery.setHint(R.string.where_you_living);
                break;
            case 8:
                mEditQuery.setHint(R.string.where_you_working);
                break;
            case 12:
                mLayoutPinMap.setVisibility(View.GONE);
                break;
        }

    }

    public final void setupViews() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mLayoutPinMap.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mEditQuery.addTextChangedListener(this);
        mImgClear.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(recyclerView.getApplicationWindowToken(), 0);
                }
            }
        });
        // The adapter gets this activity as its Listener, so results and status come back through
        // setPlaceResult, showSearchStatus and the visibility callbacks.
        searchAdapter = SearchAdapter.newInstance(this, null);
        recyclerView.setAdapter(searchAdapter);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //if pin map address result is OK
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK){
            return;
        }
        switch (requestCode){
            // 11 is the code onClick uses for PinMapActivity; that screen's result Intent becomes
            // this activity's own result unchanged, and this screen closes.
            case 11:
                setResult(RESULT_OK,data);
                finish();
                break;
        }
    }

    @Override
    public void setPlaceResult(String place_id, String address, double lat, double lng) {

        Intent _data = new Intent();

        if (place_id!=null)
            _data.putExtra("place_id", place_id);

        _data.putExtra("address", address);
        _data.putExtra("lat", lat);
        // The longitude key is "long". SearchFragment.onActivityResult reads "address", "lat" and
        // "long", with the numbers defaulting to 0, and place_id is left out when null.
        _data.putExtra("long", lng);
        setResult(RESULT_OK,_data);



        finish();
    }

    @Override
    public void showSearchStatus(int status) {

        switch (status){
            case 1:
                Toast.makeText(this, getString(R.string.no_result_were_found), Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, null, Toast.LENGTH_SHORT).show();
                break;
        }

    }

    @Override
    public void setLoadingVisibility(final int visibility) {

        // Goes through runOnUiThread so the adapter may call this from any thread; on the UI
        // thread it runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressLoading.setVisibility(visibility);
            }
        });

    }

    @Override
    public void onClick(View v) {
        int clickedId = v.getId();
        switch (clickedId){
            case R.id.layout_pin_map_address:
            case R.id.imgPinMap:
                Intent intent = new Intent(this, PinMapActivity.class);
                startActivityForResult(intent, 11);
                break;
            case R.id.imgClear:
                // Clearing the text fires afterTextChanged with an empty string, which clears the
                // adapter's results and hides this button; the delayed hide below repeats that 100
                // ms later.
                mEditQuery.setText("");
                setLoadingVisibility(View.INVISIBLE);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mImgClear.setVisibility(View.INVISIBLE);
                    }
                },100);
                break;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void setEmptyViewVisibility(int visibility) {

    }

    @Override
    public void onTextChanged(final CharSequence text, int start, int before, int count) {
        // A search still waiting is dropped on every edit, and afterTextChanged then decides
        // whether to post a new one. The 1200 ms task is cancelled here only after
        // delayedSearchTask has been set at least once.
        if (delayedSearchTask!=null){
            handler.removeCallbacks(delayedSearchTask);
            if (pendingSearchTask!=null){
                handler.removeCallbacks(pendingSearchTask);
            }
        }
    }

    @Override
    public void afterTextChanged(final Editable text) {

        //set visibility of close button
        if (mImgClear.getVisibility() == View.INVISIBLE && !text.toString().equals("")){
            mImgClear.setVisibility(View.VISIBLE);
        } else if (text.toString().equals("") && mImgClear.getVisibility() == View.VISIBLE) {
            mImgClear.setVisibility(View.INVISIBLE);
        }

        // Empty text clears the results and the spinner and posts no task.
        if (text.toString().equals("")) {
            searchAdapter.clearResults();
            setLoadingVisibility(View.INVISIBLE);
            return;
        }

        // Below three characters nothing is posted. From three on, multiples of three wait 800 ms
        // and other lengths wait 1200 ms. For example, "abc" posts an 800 ms search; typing "abcd"
        // then cancels it in onTextChanged and posts a 1200 ms search for "abcd".
        if (text.length() >= 3) {
            if (text.length() % 3 == 0) {
                //this is rule that we start to search when string text length equal 3! 6! 9! 12!
                if (pendingSearchTask != null) {
                    handler.removeCallbacks(pendingSearchTask);
                    pendingSearchTask = null;
                }
                // The task captures the Editable, which is the field's live buffer, so it searches
                // whatever the field holds when it fires, not the text at posting time.
                delayedSearchTask = new Runnable() {
                    @Override
                    public void run() {
                        searchAdapter.search(text.toString());
                    }
                };
                handler.postDelayed(delayedSearchTask, 800);
            } else {
                if (pendingSearchTask == null) {
                    scheduleSearch(text.toString());
                } else {
                    handler.removeCallbacks(pendingSearchTask);
                    pendingSearchTask = null;
                    scheduleSearch(text.toString());
                }
            }
        }
    }

    /**
     * Unlike the 800 ms task, this one searches a fixed String snapshot; it is kept in
     * pendingSearchTask so a later edit can cancel it.
     */
    public final void scheduleSearch(final String query) {
        pendingSearchTask = new Runnable() {
            @Override
            public void run() {
                searchAdapter.search(query.toString());
            }
        };
        handler.postDelayed(pendingSearchTask, 1200);
    }
}
