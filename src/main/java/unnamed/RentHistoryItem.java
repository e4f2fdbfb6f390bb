package unnamed;

import java.util.List;

/**
 * A row of the rent history: the rental, its destinations and its estimated fare.
 */
public class RentHistoryItem {
    public int request_id;
    public BookingStatus status;
    public float estimateFare;
    /**
     * Boxed, so it stays null when a row has no promotion cost. Unboxing that null throws.
     */
    public Double promo_cost;
    public String request_time;
    public String start_address;
    public List<DestinationAddress2> listDestinationAddress;
}
