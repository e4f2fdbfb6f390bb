/*
 * Binds the sign-in screen's drawer, toolbar, phone field, terms text, content layout, web view
 * and progress bar from the inflated layout when ButterKnife binds a PhoneSignInActivity. The
 * activity's onCreate relies on these fields being set before setupToolbar and setupWebView run.
 * Each lookup throws if its id is missing or holds another view type.
 */
package com.cyvitia.gx.rider.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class PhoneSignInActivity_ViewBinding implements Unbinder {
  @UiThread
  public PhoneSignInActivity_ViewBinding(PhoneSignInActivity target, View source) {
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'mEdtPhoneNumber'", EditText.class);
    target.txtTermService = Utils.findRequiredViewAsType(source, R.id.text_term_service, "field 'txtTermService'", TextView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    // The spinner comes from progress_bar_about; PhoneSignInActivity shows it while a terms page
    // loads and hides it in onPageFinished.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_about, "field 'mProgressBar'", ProgressBar.class);
  }

  /**
   * Has no body, so all seven fields keep their views after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
