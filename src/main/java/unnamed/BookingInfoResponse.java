/*
 * Carries the express lookup reply: a status, an error message, and the order inside
 * result.content as a FareEstimate.
 */
package unnamed;

/**
 * Envelope of the express request/getInfoById.
 */
public class BookingInfoResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        public FareEstimate content;
    }

    public Result getResult() {
        return result;
    }
}
