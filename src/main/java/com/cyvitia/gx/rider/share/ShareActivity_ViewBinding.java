/*
 * Fills the share screen's toolbar, drawer, promo-code label and invite button from the inflated
 * layout when ButterKnife binds a ShareActivity. Each lookup throws if its id is missing or holds
 * another view type, and unbind leaves all four fields set.
 */
package com.cyvitia.gx.rider.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class ShareActivity_ViewBinding implements Unbinder {
  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    // ShareActivity writes the user's promo code into this label during setupViews.
    target.mPromoCode = Utils.findRequiredViewAsType(source, R.id.promo_code, "field 'mPromoCode'", TextView.class);
    target.mBtnInviteFriends = Utils.findRequiredViewAsType(source, R.id.btn_invite_friends, "field 'mBtnInviteFriends'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
