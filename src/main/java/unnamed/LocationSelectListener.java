package unnamed;

import com.cyvitia.gx.rider.server.model_v2_1.rent.RentAddress;

/**
 * The express order form, told of a start point picked on the map and of the route's length.
 */
public interface LocationSelectListener {
    void onLocationChanged(RentAddress address);

    /**
     * The route's distance and time, so the fare can be asked for.
     */
    void requestFare(float distance, int estimatedTime);
}
