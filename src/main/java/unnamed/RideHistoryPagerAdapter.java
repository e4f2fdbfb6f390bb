/*
 * A single-page pager whose only page is a new RideHistoryListFragment, titled with the
 * menu_history string from the activity.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.history.fragment.RideHistoryListFragment;

/**
 * The tab of RideHistoryFragment: the user's ride history.
 */
public class RideHistoryPagerAdapter extends FragmentPagerAdapter {
    public FragmentActivity activity;

    public RideHistoryPagerAdapter(FragmentManager fragmentManager, FragmentActivity activity) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // position is not used, because getCount is 1 and page 0 is the only position ever asked
        // for.
        return new RideHistoryListFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(R.string.menu_history);
    }
}
