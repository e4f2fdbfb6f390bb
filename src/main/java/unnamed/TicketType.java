package unnamed;

/**
 * The route type of a trip: one way, return, or a driver for the rider's own car.
 */
public enum TicketType {
    /**
     * TicketApi's fare and request calls take this as the route type.
     */
    SINGLE,
    RETURN,
    DRUNK
}
