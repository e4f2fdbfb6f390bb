package unnamed;

import java.util.List;

/**
 * The result of a ticket search: the trips found.
 */
public class TicketList {
    public List<RideEstimate> content;

    public List<RideEstimate> getContent() {
        return content;
    }
}
