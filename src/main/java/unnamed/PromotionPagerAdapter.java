/*
 * Supplies a two-page pager. Page 0 is a PromotionCategoryFragment handed the vouchers under the
 * "promotions" argument key, and any other page is a MyPromotionFragment. The titles are string
 * resources chosen by the same position test.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.promotion.home.MyPromotionFragment;
import com.cyvitia.gx.rider.promotion.home.PromotionCategoryFragment;

/**
 * The two tabs of PromotionActivity: the promotion catalogue (with the caller's vouchers, when
 * it passed any) and the rider's own promotions.
 */
public class PromotionPagerAdapter extends FragmentPagerAdapter {
    public Context context;
    public VoucherListResponse promotions;

    public PromotionPagerAdapter(FragmentManager manager, Context context, VoucherListResponse promotions) {
        super(manager);
        this.context = context;
        this.promotions = promotions;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment. FragmentPagerAdapter asks for a position only when its
        // manager holds no fragment for it yet, so the vouchers are bundled at that moment.
        if (position == 0) {
            PromotionCategoryFragment fragment = new PromotionCategoryFragment();
            Bundle arguments = new Bundle();
            // A null promotions is stored as a null value under the key.
            arguments.putSerializable("promotions", promotions);
            fragment.setArguments(arguments);
            return fragment;
        }
        return new MyPromotionFragment();
    }

    @Override
    public int getCount() {
        // Fixed at two to match the two branches of getItem and getPageTitle, where any position
        // other than 0 falls to the second tab.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.promotion_category : R.string.my_promotion);
    }
}
