package unnamed;

/**
 * The receipt of a finished trip, written by the driver app under the request node.
 */
public class Receipt {
    /**
     * Field names match the keys under the request node, so renaming one loses its value.
     */
    public String start_time;
    public String receipt_time;
    public long duration;
    public double distance;
    public double subtotal;
    public double total_owed;
    public double new_owed;
    public double normal_fare;
    public double total_charged;
    public String leave_comment;
    public float rate_for_driver;
}
