/*
 * Builds, for each instance, a lookup from BookingStatus to a string resource id used as history
 * status text. Several statuses share a text: DRIVER_COMPLETED and COMPLETED both map to the
 * completed string, and WAIT_TO_ACCEPT_BY_DRIVER uses the same time-out string as
 * WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT. A status not put here gets null from the map.
 */
package unnamed;

import com.cyvitia.gx.rider.R;

import java.util.HashMap;

public class BookingStatusTextMap {

    public HashMap<BookingStatus, Integer> statusTextMap = new HashMap<>();

    public BookingStatusTextMap() {

        statusTextMap.put(BookingStatus.WAIT_TO_ACCEPT_BY_DRIVER, R.string.history_status_wait_to_accept_by_driver_time_out);
        statusTextMap.put(BookingStatus.DRIVER_ARRIVING, R.string.express_history_status_driver_arriving);
        statusTextMap.put(BookingStatus.CANCEL_DRIVER_ARRIVING_BY_DRIVER, R.string.history_status_cancel_by_driver);
        statusTextMap.put(BookingStatus.ON_RIDE, R.string.express_history_status_on_ride);
        statusTextMap.put(BookingStatus.CANCEL_DRIVER_ARRIVING_BY_RIDER, R.string.history_status_cancel_by_rider);
        statusTextMap.put(BookingStatus.DRIVER_COMPLETED, R.string.history_status_completed);
        statusTextMap.put(BookingStatus.COMPLETED, R.string.history_status_completed);
        statusTextMap.put(BookingStatus.BOOKING, R.string.rent_history_status_booking);
        statusTextMap.put(BookingStatus.WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT, R.string.history_status_wait_to_accept_by_driver_time_out);

    }

    /**
     * Returns the live map rather than a copy, so a caller's changes alter this instance's
     * lookups.
     */
    public HashMap<BookingStatus, Integer> getStatusTextMap() {
        return statusTextMap;
    }

}
