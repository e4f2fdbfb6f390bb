package unnamed;

/**
 * The express request that POST request created.
 */
public class ExpressOrder {
    public int request_id;
    /**
     * The time the server recorded for the request, as text.
     */
    public String request_time;
}
