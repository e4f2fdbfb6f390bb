package unnamed;

import java.util.List;

/**
 * Envelope of request/express/getHistory: a page of the user's express orders.
 */
public class ExpressHistoryResponse {
    public String status;
    public String error_message;
    public Result result;

    public class Result {
        /**
         * Each order of the page, read as a FareEstimate.
         */
        public List<FareEstimate> content;
    }

    public Result getResult() {
        return result;
    }
}
