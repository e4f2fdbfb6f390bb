/*
 * Copies views from an inflated settings layout into fields of a SettingsActivity, one lookup per
 * field by resource id. ButterKnife's bind call finds this class by name and runs its constructor
 * with the activity and the root view, so all lookups happen once, right after the layout is set.
 * Each lookup must find a view of the stated type; a missing id or a wrong class fails the binding
 * at that point instead of leaving a null field.
 */
package com.cyvitia.gx.rider.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

/**
 * Implements Unbinder so ButterKnife can return an instance from bind; the binding keeps no
 * reference to the target or to the views.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Assigns twenty-five fields in the order listed. Each findRequiredViewAsType throws when its id
   * is absent from source, so the first missing view stops the constructor and the later fields
   * are never set. The quoted field name is used only in that failure message, so renaming a field
   * on the activity means editing the string as well as the assignment.
   */
  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", EditText.class);
    target.inputMobile = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'inputMobile'", EditText.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", EditText.class);
    target.inputLayoutName = Utils.findRequiredViewAsType(source, R.id.input_layout_name, "field 'inputLayoutName'", TextInputLayout.class);
    target.inputLayoutMobile = Utils.findRequiredViewAsType(source, R.id.input_layout_mobile, "field 'inputLayoutMobile'", TextInputLayout.class);
    target.inputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.input_layout_password, "field 'inputLayoutPassword'", TextInputLayout.class);
    target.mTextViewHomeAddress = Utils.findRequiredViewAsType(source, R.id.lb_home_address, "field 'mTextViewHomeAddress'", TextView.class);
    target.mLayoutHomeAddress = Utils.findRequiredViewAsType(source, R.id.layout_home_address, "field 'mLayoutHomeAddress'", LinearLayout.class);
    target.mLayoutWorkAddress = Utils.findRequiredViewAsType(source, R.id.layout_work_address, "field 'mLayoutWorkAddress'", LinearLayout.class);
    target.mTextViewWorkAddress = Utils.findRequiredViewAsType(source, R.id.lb_work_address, "field 'mTextViewWorkAddress'", TextView.class);
    target.mTxtBusinessTypeName = Utils.findRequiredViewAsType(source, R.id.txt_business_type_name_value, "field 'mTxtBusinessTypeName'", TextView.class);
    target.mTxtBusinessTypeStatus = Utils.findRequiredViewAsType(source, R.id.txt_business_type_status_value, "field 'mTxtBusinessTypeStatus'", TextView.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
    target.textViewGGAccount = Utils.findRequiredViewAsType(source, R.id.textViewGgAccount, "field 'textViewGGAccount'", TextView.class);
    target.textViewFBAccount = Utils.findRequiredViewAsType(source, R.id.textViewFbAccount, "field 'textViewFBAccount'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The drawer and toolbar are looked up like the form fields, so the settings layout must
    // contain the shared drawer and toolbar ids to bind at all.
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    target.mTxtPoint = Utils.findRequiredViewAsType(source, R.id.txt_user_point, "field 'mTxtPoint'", TextView.class);
    target.mTxtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_first_name, "field 'mTxtUserName'", TextView.class);
    target.mLayoutBusinessStatus = Utils.findRequiredViewAsType(source, R.id.link_layout_business_status, "field 'mLayoutBusinessStatus'", RelativeLayout.class);
    target.mLayoutFBAccount = Utils.findRequiredViewAsType(source, R.id.layout_fb_account, "field 'mLayoutFBAccount'", LinearLayout.class);
    target.mLayoutGGAccount = Utils.findRequiredViewAsType(source, R.id.layout_gg_account, "field 'mLayoutGGAccount'", LinearLayout.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressbar'", ProgressBar.class);
    target.layoutMore = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'layoutMore'", LinearLayout.class);
    // The web view is bound here but not configured; any settings or loading it gets comes from
    // the activity.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  /**
   * Has no body, so calling it releases nothing and every field keeps pointing at its view after
   * unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
