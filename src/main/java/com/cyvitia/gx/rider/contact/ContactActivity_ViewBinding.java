/*
 * Copies the Contact screen's views into ContactActivity's public fields, one lookup per field by
 * resource id within the given root view. ButterKnife.bind(this) in the activity's onCreate builds
 * this class, so initViews can use recyclerView and mImageSupportCall right after binding. Each
 * lookup is optional, so an id absent from the layout leaves its field null and does not throw.
 * mLayoutSupportPhone and mLayoutTaxiContact are bound here but are not read by the activity.
 */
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

import butterknife.internal.Utils;

public class ContactActivity_ViewBinding implements Unbinder {
  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDrawer = Utils.findOptionalViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    target.mTextSupportName = Utils.findOptionalViewAsType(source, R.id.text_support_name, "field 'mTextSupportName'", TextView.class);
    target.mTextSupportAddress = Utils.findOptionalViewAsType(source, R.id.text_support_address, "field 'mTextSupportAddress'", TextView.class);
    target.mTextSupportPhone = Utils.findOptionalViewAsType(source, R.id.text_support_phone, "field 'mTextSupportPhone'", TextView.class);
    target.mLayoutSupportPhone = Utils.findOptionalViewAsType(source, R.id.layout_support_phone, "field 'mLayoutSupportPhone'", LinearLayout.class);
    target.mLayoutTaxiContact = Utils.findOptionalViewAsType(source, R.id.layout_taxi_contact, "field 'mLayoutTaxiContact'", LinearLayout.class);
    target.mImageSupportCall = Utils.findOptionalViewAsType(source, R.id.img_support_call, "field 'mImageSupportCall'", ImageView.class);
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView_taxi_contact, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Nothing is released here; the views stay referenced by the activity's fields.
   */
  @Override
  public void unbind() {
  }
}
