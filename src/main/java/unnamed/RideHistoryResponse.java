package unnamed;

import java.util.List;

/**
 * Envelope of ride/getHistory: a page of the user's rides.
 */
public class RideHistoryResponse {
    public String status;
    public String error_message;
    public Result result;

    public class Result {
        /**
         * Rides come as RideRequest objects, the type RideHistoryAdapter shows.
         */
        public List<RideRequest> content;
    }

    public Result getResult() {
        return result;
    }
}
