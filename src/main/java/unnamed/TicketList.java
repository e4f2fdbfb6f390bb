package unnamed;


/**
 * The result of a ticket search: the trips found.
 */
public class TicketList {
    /**
     * The trips found, each a RideEstimate.
     */
    public RideEstimate[] content;

    public RideEstimate[] getContent() {
        return content;
    }
}
