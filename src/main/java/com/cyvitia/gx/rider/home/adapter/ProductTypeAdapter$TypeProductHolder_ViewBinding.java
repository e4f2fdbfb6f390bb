/*
 * Assigns the icon and name views of one product item layout to the fields of a
 * ProductTypeAdapter.TypeProductHolder. ButterKnife.bind in the holder's constructor creates it,
 * and a view that is missing or of the wrong type throws at that point, naming the field.
 */
package com.cyvitia.gx.rider.home.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class ProductTypeAdapter$TypeProductHolder_ViewBinding implements Unbinder {
  @UiThread
  public ProductTypeAdapter$TypeProductHolder_ViewBinding(ProductTypeAdapter.TypeProductHolder target, View source) {
    target.iconProductImageView = Utils.findRequiredViewAsType(source, R.id.iconProductImageView, "field 'iconProductImageView'", ImageView.class);
    target.nameProductText = Utils.findRequiredViewAsType(source, R.id.nameProductText, "field 'nameProductText'", TextView.class);
  }

    @Override
    public void unbind() {
    }
}
