/*
 * Copies three views from the inflated layout into ExpressActivity's public fields when
 * constructed.
 */
package com.cyvitia.gx.rider.products.express.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

/**
 * Fills the annotated view fields of ExpressActivity from its layout. Missing ids fail in
 * ButterKnife's Utils.
 */
public class ExpressActivity_ViewBinding implements Unbinder {
  @UiThread
  public ExpressActivity_ViewBinding(ExpressActivity target, View source) {
    // Each lookup takes the view id, a field description and the expected view class, then stores
    // the result straight into the target's field.
    target.lnNav = Utils.findOptionalViewAsType(source, R.id.ln_exp_nav, "field 'lnNav'", LinearLayout.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progress_bar_express, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
