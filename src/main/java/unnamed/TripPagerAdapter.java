/*
 * Provides four tabs for a coach trip: seat booking, pictures, utilities and reviews. TITLES sets
 * both the page count and each title, so the switch in getItem must keep the same order.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.products.ticket.fragment.BookingSeatFragment;
import com.cyvitia.gx.rider.products.ticket.fragment.TicketEvaluateFragment;
import com.cyvitia.gx.rider.products.ticket.fragment.TicketPictureFragment;
import com.cyvitia.gx.rider.products.ticket.fragment.TicketUtilitiesFragment;

/**
 * The tabs of the chosen coach trip: its seats, pictures, utilities and reviews.
 */
public class TripPagerAdapter extends FragmentPagerAdapter {
    /**
     * String resource ids in tab order; an id added here without a matching case in getItem gets
     * the reviews fragment.
     */
    public static final int[] TITLES = {R.string.choose_seat, R.string.ticket_pictures, R.string.ticket_utilities,
            R.string.ticket_reviews};
    public Context context;

    public TripPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new BookingSeatFragment();
            case 1:
                return new TicketPictureFragment();
            case 2:
                return new TicketUtilitiesFragment();
            // Position 3, and any higher position, ends up here and gets the reviews fragment.
            default:
                return new TicketEvaluateFragment();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Resolves the title through the context on each call, so it uses the strings of the
        // current locale.
        return context.getString(TITLES[position]);
    }
}
