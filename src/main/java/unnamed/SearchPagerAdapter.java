package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.products.component.search.fragment.PartnerFragment;
import com.cyvitia.gx.rider.products.component.search.fragment.SearchFragment;

/**
 * The two tabs of the place search: the search itself and the partner places. Both fragments
 * are made at once, so the screen can reach them right after setting the adapter.
 */
public class SearchPagerAdapter extends FragmentPagerAdapter {
    public final Fragment[] fragments;
    public final String[] titles;

    public SearchPagerAdapter(Context context, FragmentManager manager, int requestCode) {
        super(manager);
        // Titles are made first because the search fragment is given its tab title.
        titles = new String[]{context.getString(R.string.tab_search), context.getString(R.string.tab_partners)};
        // Both fragments live as long as the adapter, and getItem hands back these same instances.
        fragments = new Fragment[]{SearchFragment.newInstance(requestCode, titles[0]), new PartnerFragment()};
    }

    public Fragment getFragment(int position) {
        // Only positions 0 and 1 are valid; any other throws ArrayIndexOutOfBoundsException.
        return fragments[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
