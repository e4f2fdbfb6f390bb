/*
 * Copies the About screen's views into AboutActivity's public fields, one lookup per field by
 * resource id within the given root view. ButterKnife.bind(this) in the activity's onCreate builds
 * this class, so the fields are filled before initToolbar and initListeners read them. Each lookup
 * is optional, so an id absent from the layout leaves its field null and does not throw.
 */
package com.cyvitia.gx.rider.about;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    // The string argument names the field only for ButterKnife's error messages; it does not
    // affect the lookup.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mDrawer = Utils.findOptionalViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    target.mLayoutContent = Utils.findOptionalViewAsType(source, R.id.layout_about_content, "field 'mLayoutContent'", LinearLayout.class);
    target.mLayoutBrowser = Utils.findOptionalViewAsType(source, R.id.layout_goixe_link, "field 'mLayoutBrowser'", LinearLayout.class);
    target.mLayoutQA = Utils.findOptionalViewAsType(source, R.id.layout_frequently_asked_questions, "field 'mLayoutQA'", LinearLayout.class);
    target.mLayoutHelp = Utils.findOptionalViewAsType(source, R.id.layout_help, "field 'mLayoutHelp'", LinearLayout.class);
    target.mLayoutTermOfUse = Utils.findOptionalViewAsType(source, R.id.layout_term_of_use, "field 'mLayoutTermOfUse'", LinearLayout.class);
    target.mWebView = Utils.findOptionalViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findOptionalViewAsType(source, R.id.progress_bar_about, "field 'mProgressBar'", ProgressBar.class);
  }

  /**
   * Nothing is released here, so the activity's fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
