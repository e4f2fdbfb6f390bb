/*
 * Feeds a two-page pager. Page 0 is the boarding point list and page 1 is the alighting point
 * list, and each page takes its title from string resources through the stored context.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.products.ticket.fragment.TicketDropOffFragment;
import com.cyvitia.gx.rider.products.ticket.fragment.TicketPickUpFragment;

/**
 * The two tabs of the boarding and alighting points.
 */
public class LocationPagerAdapter extends FragmentPagerAdapter {
    public Context context;

    public LocationPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the drop-off page; the pager asks only for 0 and 1
        // because getCount returns 2.
        return position == 0 ? new TicketPickUpFragment() : new TicketDropOffFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.ticket_boarding_point : R.string.ticket_alighting_point);
    }
}
