/*
 * Copies the History screen's views into HistoryActivity's public fields, one lookup per field by
 * resource id within the given root view. Each lookup is optional, so an id absent from the layout
 * leaves that field null. The activity's onBackPressed and loadHistoryPage use toolbarLayout and
 * webView without null checks.
 */
package com.cyvitia.gx.rider.history;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class HistoryActivity_ViewBinding implements Unbinder {
  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    target.toolbarLayout = Utils.findOptionalViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findOptionalViewAsType(source, R.id.frame_container, "field 'container'", FrameLayout.class);
    target.webView = Utils.findOptionalViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  /**
   * Nothing is released here.
   */
  @Override
  public void unbind() {
  }
}
