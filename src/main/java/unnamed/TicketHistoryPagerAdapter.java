/*
 * Supplies a single page to a ViewPager: a new TicketHistoryListFragment titled with the
 * menu_history string. The count is fixed at one, and neither getItem nor getPageTitle reads its
 * position.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.history.fragment.TicketHistoryListFragment;

/**
 * The tab of TicketHistoryFragment: the user's ticket history.
 */
public class TicketHistoryPagerAdapter extends FragmentPagerAdapter {
    public FragmentActivity activity;

    public TicketHistoryPagerAdapter(FragmentManager fragmentManager, FragmentActivity activity) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the page, so
        // creating a new instance here is expected.
        return new TicketHistoryListFragment();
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
