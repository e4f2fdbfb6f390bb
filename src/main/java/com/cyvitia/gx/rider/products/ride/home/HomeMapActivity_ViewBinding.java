/*
 * Binds twenty-five views of the home map screen into HomeMapActivity fields. These cover the
 * drawer, toolbar and navigation menu, the pickup and drop-off search with their progress bars,
 * the service ViewPager and its tab strip, the map buttons, and the arrow and hand-scroll layouts.
 */
package com.cyvitia.gx.rider.products.ride.home;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class HomeMapActivity_ViewBinding implements Unbinder {

    @UiThread
    public HomeMapActivity_ViewBinding(HomeMapActivity activity, View view) {
        // Lookups run in this order and the first missing or mistyped id throws, leaving later
        // fields unset; the quoted name in each call appears only in that error.
        activity.mDrawerLayout =      Utils.findRequiredViewAsType(view, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        activity.mToolbar =           Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        activity.mBtnOpenRequestARide =Utils.findRequiredViewAsType(view, R.id.btn_open_request_a_ride, "field 'mBtnOpenRequestARide'", Button.class);
        // findRequiredView only checks that the id exists, so mMainView is kept as a plain View
        // with no type check.
        activity.mMainView =          Utils.findRequiredView(view, R.id.layout_map_main, "field 'mMainView'");
        // mBtnGPS and mBtnDirection must be support-library FloatingActionButtons; any other
        // widget class in the layout fails the type check when binding.
        activity.mBtnGPS =            Utils.findRequiredViewAsType(view, R.id.btn_gps, "field 'mBtnGPS'", FloatingActionButton.class);
        activity.mBtnDirection =      Utils.findRequiredViewAsType(view, R.id.btn_direction, "field 'mBtnDirection'", FloatingActionButton.class);
        // The pickup search field is bound to layout_home_address, so look it up by that id rather
        // than by its field name.
        activity.mPickUpSearchTool =  Utils.findRequiredViewAsType(view, R.id.layout_home_address, "field 'mPickUpSearchTool'", LinearLayout.class);
        activity.mTxtMenuAppVersion = Utils.findRequiredViewAsType(view, R.id.txt_app_version, "field 'mTxtMenuAppVersion'", TextView.class);
        activity.mTextViewDropOff =   Utils.findRequiredViewAsType(view, R.id.lb_drop_off, "field 'mTextViewDropOff'", TextView.class);
        activity.mProgressPickup =    Utils.findRequiredViewAsType(view, R.id.progress_pick_up, "field 'mProgressPickup'", ProgressBar.class);
        activity.mProgressDropOff =   Utils.findRequiredViewAsType(view, R.id.progress_drop_off, "field 'mProgressDropOff'", ProgressBar.class);
        activity.mTextViewPickup =    Utils.findRequiredViewAsType(view, R.id.lb_pick_up, "field 'mTextViewPickup'", TextView.class);
        // mServiceViewpager and mPtsService below are looked up as separate views, so both ids
        // must be present in the layout.
        activity.mServiceViewpager =  Utils.findRequiredViewAsType(view, R.id.service_viewpager, "field 'mServiceViewpager'", ViewPager.class);
        activity.txtAppMainTicketAnim=Utils.findRequiredViewAsType(view, R.id.txt_app_main_ticket_anim, "field 'txtAppMainTicketAnim'", TextView.class);
        activity.mNavView =           Utils.findRequiredViewAsType(view, R.id.nav_view, "field 'mNavView'", NavigationView.class);
        activity.mBtnClearSearch =    Utils.findRequiredViewAsType(view, R.id.btn_clear_search, "field 'mBtnClearSearch'", ImageButton.class);
        activity.mMapSearchLayout =   Utils.findRequiredViewAsType(view, R.id.map_search_tool_layout, "field 'mMapSearchLayout'", LinearLayout.class);
        activity.mServiceLayout =     Utils.findRequiredViewAsType(view, R.id.layout_service, "field 'mServiceLayout'", LinearLayout.class);
        // mLoadingServiceTextView sits beside mServiceLayout; both are bound whether or not
        // services have loaded.
        activity.mLoadingServiceTextView =Utils.findRequiredViewAsType(view, R.id.text_loading_services, "field 'mLoadingServiceTextView'", TextView.class);
        // Typed PagerTabStrip, so a different strip class in the layout fails the type check.
        activity.mPtsService =        Utils.findRequiredViewAsType(view, R.id.pts_service, "field 'mPtsService'", PagerTabStrip.class);
        activity.mBtnCallSupport =    Utils.findRequiredViewAsType(view, R.id.btn_call_support, "field 'mBtnCallSupport'", ImageButton.class);
        // mImgHome is bound to ic_home_new, another case where field and id names differ.
        activity.mImgHome =           Utils.findRequiredViewAsType(view, R.id.ic_home_new, "field 'mImgHome'", ImageView.class);
        activity.mBtnFood =           Utils.findRequiredViewAsType(view, R.id.btn_food, "field 'mBtnFood'", ImageButton.class);
        // The arrow and hand-scroll views are typed RelativeLayout; changing the container in the
        // layout means changing these field types as well.
        activity.relativeLayoutArrowUp =      Utils.findRequiredViewAsType(view, R.id.relativeLayout_arrow_up, "field 'relativeLayoutArrowUp'", RelativeLayout.class);
        activity.relativeLayoutHandScroll =   Utils.findRequiredViewAsType(view, R.id.relativeLayout_hand_scroll, "field 'relativeLayoutHandScroll'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
