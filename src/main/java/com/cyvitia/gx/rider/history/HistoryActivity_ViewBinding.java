package com.cyvitia.gx.rider.history;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import unnamed.ViewFinder;

/**
 * Binds the history screen's app bar, toolbar, fragment container and WebView.
 */
public class HistoryActivity_ViewBinding implements Unbinder {
  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    target.toolbarLayout = ViewFinder.findViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", AppBarLayout.class);
    target.toolbar = ViewFinder.findViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = ViewFinder.findViewAsType(source, R.id.frame_container, "field 'container'", FrameLayout.class);
    target.webView = ViewFinder.findViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  /**
   * No-op unbind; the references last as long as the activity.
   */
  @Override
  public void unbind() {
  }
}
