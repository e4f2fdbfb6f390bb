package unnamed;

/**
 * A row of the ticket history: the request (its id is the label), its route, price and status.
 */
public class TicketItem {
    /**
     * Holds the request id, shown as the row's label.
     */
    public String label;
    public String request_time;
    public String start_address;
    public String end_address;
    public float price;
    /**
     * The request's status as a RequestStatus constant.
     */
    public RequestStatus status;

    public String getLabel() {
        return label;
    }

    public String getRequestTime() {
        return request_time;
    }

    public String getStartAddress() {
        return start_address;
    }

    public String getEndAddress() {
        return end_address;
    }

    public float getPrice() {
        return price;
    }

    public RequestStatus getStatus() {
        return status;
    }
}
