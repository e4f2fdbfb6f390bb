/*
 * Copies a ride request's rider type, request type, ticket type and status after passing the
 * source to the superclass constructor; the no-argument form keeps PERSONAL and NONE defaults.
 */
package unnamed;

public class RequestSnapshot extends RequestPayload {
    public AccountType rider_type = AccountType.PERSONAL;
    public RequestType2 request_type;
    public TicketType ticket_type;
    public RequestStatus status = RequestStatus.NONE;

    public RequestSnapshot() {

    }

    public RequestSnapshot(RideRequest source) {
        super(source);
        this.rider_type = source.rider_type;
        this.request_type = source.request_type;
        this.ticket_type = source.ticket_type;
        this.status = source.status;
    }

}
