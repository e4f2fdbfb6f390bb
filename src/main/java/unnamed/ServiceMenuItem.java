/*
 * Holds one home-screen menu entry, a drawable resource id paired with a label. createDefaultMenu
 * builds the default list of ten entries, with labels resolved from the given Context.
 */
package unnamed;

import android.content.Context;

import com.cyvitia.gx.rider.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceMenuItem {

    /**
     * A drawable resource id, not a loaded drawable.
     */
    public int iconRes;
    public String label;

    public ServiceMenuItem(int icon, String label) {
        this.iconRes = icon;
        this.label = label;
    }

    /**
     * Builds a new list on each call, in display order from bike first to more last. Labels are
     * read from the Context at call time, so a language change needs a fresh call.
     */
    public static List<ServiceMenuItem> createDefaultMenu(Context context) {
        List<ServiceMenuItem> searchMenu = new ArrayList<>();

        ServiceMenuItem bikeMenu = new ServiceMenuItem(R.drawable.ic_home_menu_bike, context.getString(R.string.home_menu_bike));
        searchMenu.add(bikeMenu);
        ServiceMenuItem carMenu = new ServiceMenuItem(R.drawable.ic_home_menu_car, context.getString(R.string.home_menu_car));
        searchMenu.add(carMenu);
        ServiceMenuItem taxiMenu = new ServiceMenuItem(R.drawable.ic_home_menu_taxi, context.getString(R.string.home_menu_taxi));
        searchMenu.add(taxiMenu);


        ServiceMenuItem expressMenu = new ServiceMenuItem(R.drawable.ic_home_menu_express, context.getString(R.string.home_menu_express));
        searchMenu.add(expressMenu);
        ServiceMenuItem rentMenu = new ServiceMenuItem(R.drawable.ic_home_menu_rent, context.getString(R.string.home_menu_rent));
        searchMenu.add(rentMenu);
        ServiceMenuItem ticketMenu = new ServiceMenuItem(R.drawable.ic_home_menu_ticket, context.getString(R.string.home_menu_ticket));
        searchMenu.add(ticketMenu);
        ServiceMenuItem foodMenu = new ServiceMenuItem(R.drawable.ic_home_menu_food, context.getString(R.string.home_menu_food));
        searchMenu.add(foodMenu);

        // Member card and promotion come after the seven service entries and before more.
        ServiceMenuItem memberCardMenu = new ServiceMenuItem(R.drawable.ic_home_menu_member_card, context.getString(R.string.home_menu_member_card));
        searchMenu.add(memberCardMenu);

        ServiceMenuItem promotionMenu = new ServiceMenuItem(R.drawable.ic_home_menu_promotion, context.getString(R.string.home_menu_promotion));
        searchMenu.add(promotionMenu);


        ServiceMenuItem moreMenu = new ServiceMenuItem(R.drawable.ic_home_menu_more, context.getString(R.string.home_menu_more));
        searchMenu.add(moreMenu);

        return searchMenu;
    }

}
