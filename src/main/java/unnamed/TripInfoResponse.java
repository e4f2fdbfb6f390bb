/*
 * Holds the ride lookup reply, with the ride's RideDetail in result.content beside the status and
 * error_message.
 */
package unnamed;

/**
 * Envelope of the ride's request/getInfoById.
 */
public class TripInfoResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        public RideDetail content;
    }

    public Result getResult() {
        return result;
    }
}
