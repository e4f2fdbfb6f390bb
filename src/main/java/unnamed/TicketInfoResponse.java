/*
 * Holds the reply to a ticket lookup by id; the booking sits in result.content, reached through
 * getResult().getContent().
 */
package unnamed;

/**
 * Envelope of the ticket request/getInfoById: the booking.
 */
public class TicketInfoResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        public RideBooking content;

        public RideBooking getContent() {
            return content;
        }
    }

    public Result getResult() {
        return result;
    }
}
