package unnamed;

/**
 * Told when the rider picks another route type, so that the fares are asked for again.
 */
public interface TicketTypeListener {
    /**
     * Receives the route type as text, not as a TicketType.
     */
    void onTicketTypeSelected(String ticketType);
}
