package unnamed;

import com.cyvitia.gx.rider.server.model_v2_1.rent.RentAddress;

import java.util.ArrayList;

public interface ExpressCallback {
    /**
     * Hands over the stops of the delivery; refreshMap carries no data.
     */
    void onDestinationsChanged(ArrayList<RentAddress> addresses);

    void refreshMap();
}
