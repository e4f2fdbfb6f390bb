package com.cyvitia.gx.rider.products.ride.home;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.ui.BaseActivity;

import unnamed.AppState;
import unnamed.LoginResponse;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;

/**
 * The main screen after sign-in: the map, the pick-up and drop-off search tool, the services and
 * the drawer with the signed-in rider.
 */
public class HomeMapActivity extends BaseActivity implements OnMapReadyCallback {

    public DrawerLayout mDrawerLayout;
    public Toolbar mToolbar;
    public Button mBtnOpenRequestARide;
    public View mMainView;
    public FloatingActionButton mBtnGPS;
    public FloatingActionButton mBtnDirection;
    public LinearLayout mPickUpSearchTool;
    public TextView mTxtMenuAppVersion;
    public TextView mTextViewDropOff;
    public ProgressBar mProgressPickup;
    public ProgressBar mProgressDropOff;
    public TextView mTextViewPickup;
    public ViewPager mServiceViewpager;
    public TextView txtAppMainTicketAnim;
    public NavigationView mNavView;
    public ImageButton mBtnClearSearch;
    public LinearLayout mMapSearchLayout;
    public LinearLayout mServiceLayout;
    public TextView mLoadingServiceTextView;
    public PagerTabStrip mPtsService;
    public ImageButton mBtnCallSupport;
    public ImageView mImgHome;
    public ImageButton mBtnFood;
    public RelativeLayout relativeLayoutArrowUp;
    public RelativeLayout relativeLayoutHandScroll;

    public GoogleMap googleMap;
    public boolean isStopped = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_map);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);

        if (AppState.currentUser == null || AppState.currentUser.access_token == null) {
            loadProfile();
        } else {
            showRider();
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
    }

    @Override
    public void onStart() {
        super.onStart();
        isStopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStopped = true;
    }

    /**
     * After a start with a saved token only the token is known: the rider comes from the server.
     */
    public final void loadProfile() {
        dataStore.me(new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object body, int code) {
                if (status == ResponseStatus.SUCCESS) {
                    AppState.currentUser = ((LoginResponse) body).getResult().content;
                    showRider();
                } else {
                    Toast.makeText(HomeMapActivity.this, R.string.msg_error_connect_server, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public final void showRider() {
        View header = mNavView.getHeaderView(0);
        ((TextView) header.findViewById(R.id.txt_nav_user_name)).setText(AppState.currentUser.first_name);
        ((TextView) header.findViewById(R.id.txt_nav_user_mobile)).setText(AppState.currentUser.mobile);
    }
}
