package unnamed;

/**
 * A row of the food history: the order, its store, destination, totals and status.
 */
public class ProductInfo {
    public String requestId;
    public String requestTime;
    /**
     * The order's store, of which only the address is kept.
     */
    public Store store;
    public String endAddress;
    public float totalCost;
    public float promoCost;
    public RequestStatus status;

    public class Store {
        public String address;
    }
}
