package unnamed;

import java.util.List;

/**
 * Envelope of request/rent/getHistory: a page of the user's rentals.
 */
public class RentHistoryResponse {
    public String status;
    public String error_message;
    public Result result;

    public class Result {
        public List<RentHistoryItem> content;
    }

    /**
     * Null when the body had no result; content may be null too.
     */
    public Result getResult() {
        return result;
    }
}
