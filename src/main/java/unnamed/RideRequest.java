package unnamed;

/**
 * Defaults describe a new personal, single-ticket, rider-initiated request with no status yet.
 */
public class RideRequest extends RideRequest5 {
    public RequestStatus status = RequestStatus.NONE;
    public RequestType2 request_type = RequestType2.PICK_UP_NOW_BY_RIDER;
    public TicketType ticket_type = TicketType.SINGLE;
    public AccountType rider_type = AccountType.PERSONAL;
}
