package unnamed;

import java.util.List;/**
 * Envelope of cancel/getAll: the reasons a rider may give.
 */
public class CancelTripResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        /**
         * The reasons the rider may choose from when cancelling.
         */
        public List<CancelReason> content;
    }

    public Result getResult() {
        return result;
    }
}
