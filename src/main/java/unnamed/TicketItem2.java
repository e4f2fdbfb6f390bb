package unnamed;

/**
 * A seat booked on a coach trip: its number and floor.
 */
public class TicketItem2 {
    public int id;
    /**
     * The seat number shown; floor_order is the floor of the coach.
     */
    public int display_order;
    public int floor_order;

    public int getDisplayOrder() {
        return display_order;
    }

    public int getFloorOrder() {
        return floor_order;
    }
}
