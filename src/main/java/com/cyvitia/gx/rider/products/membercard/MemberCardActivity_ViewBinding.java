/*
 * Connects the view fields of MemberCardActivity to the views in its layout, and disconnects them
 * again. The constructor finds each of the seven views by id under source and stores it in the
 * activity. unbind first clears the reference to the activity and then nulls the same seven
 * fields, so a second unbind throws.
 */
package com.cyvitia.gx.rider.products.membercard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class MemberCardActivity_ViewBinding implements Unbinder {
    private MemberCardActivity target;

    @UiThread
    public MemberCardActivity_ViewBinding(MemberCardActivity target, View source) {
        this.target = target;
        // Each lookup throws, with the quoted field name in its message, if the id is missing or
        // the view has another type. A layout without one of these ids therefore fails as soon as
        // the activity binds.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'imgQrCode'", ImageView.class);
        target.tvMainAccountBalanceValue = Utils.findRequiredViewAsType(source, R.id.tv_main_account_balance_value, "field 'tvMainAccountBalanceValue'", TextView.class);
        target.tvPromoAccountBalanceValue = Utils.findRequiredViewAsType(source, R.id.tv_promo_account_balance_value, "field 'tvPromoAccountBalanceValue'", TextView.class);
        target.tvAccountRankValue = Utils.findRequiredViewAsType(source, R.id.tv_account_rank_value, "field 'tvAccountRankValue'", TextView.class);
        target.tvAccumulatedPointsValue = Utils.findRequiredViewAsType(source, R.id.tv_accumulated_points_value, "field 'tvAccumulatedPointsValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeated call fail the null check above.
        this.target = null;

        // These nulls must stay in step with the assignments in the constructor, one for each
        // bound field.
        target.toolbar = null;
        target.tvName = null;
        target.imgQrCode = null;
        target.tvMainAccountBalanceValue = null;
        target.tvPromoAccountBalanceValue = null;
        target.tvAccountRankValue = null;
        target.tvAccumulatedPointsValue = null;
    }
}
