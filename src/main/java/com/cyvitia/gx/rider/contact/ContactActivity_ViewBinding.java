package com.cyvitia.gx.rider.contact;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import unnamed.ViewFinder;

/**
 * Binds the ContactActivity view fields by id; every lookup here must succeed or creation fails.
 */
public class ContactActivity_ViewBinding implements Unbinder {
  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    target.mToolbar = ViewFinder.findViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDrawer = ViewFinder.findViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    target.mTextSupportName = ViewFinder.findViewAsType(source, R.id.text_support_name, "field 'mTextSupportName'", TextView.class);
    target.mTextSupportAddress = ViewFinder.findViewAsType(source, R.id.text_support_address, "field 'mTextSupportAddress'", TextView.class);
    target.mTextSupportPhone = ViewFinder.findViewAsType(source, R.id.text_support_phone, "field 'mTextSupportPhone'", TextView.class);
    // mLayoutSupportPhone and mLayoutTaxiContact are bound here but are never used in the
    // activity.
    target.mLayoutSupportPhone = ViewFinder.findViewAsType(source, R.id.layout_support_phone, "field 'mLayoutSupportPhone'", LinearLayout.class);
    target.mLayoutTaxiContact = ViewFinder.findViewAsType(source, R.id.layout_taxi_contact, "field 'mLayoutTaxiContact'", LinearLayout.class);
    target.mImageSupportCall = ViewFinder.findViewAsType(source, R.id.img_support_call, "field 'mImageSupportCall'", ImageView.class);
    target.recyclerView = ViewFinder.findViewAsType(source, R.id.recyclerView_taxi_contact, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Empty, so the bound views are not cleared when unbinding.
   */
  @Override
  public void unbind() {
  }
}
