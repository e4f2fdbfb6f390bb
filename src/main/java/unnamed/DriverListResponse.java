package unnamed;

import java.util.List;/**
 * Envelope of the driver searches (ride/find, ...): the drivers near the pick-up, nearest first.
 */
public class DriverListResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        /**
         * The drivers found near the pick-up; the first is the nearest.
         */
        public List<DriverProfile> content;
    }

    public Result getResult() {
        return result;
    }
}
