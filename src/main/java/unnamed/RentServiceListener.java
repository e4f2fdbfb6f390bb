package unnamed;

import java.util.ArrayList;

/**
 * Told by VehicleAdapter which vehicle group the rider chose, with the rent products of that group.
 */
public interface RentServiceListener {
    /**
     * Receives the chosen group's rent products, not the group.
     */
    void onServiceSelected(ArrayList<Product> products);
}
