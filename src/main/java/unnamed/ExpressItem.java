package unnamed;

/**
 * A stop of an express delivery: who receives the parcel, where, and the money to collect.
 */
public class ExpressItem {
    public String first_name;
    public String mobile;
    public double latitude;
    public double longitude;
    public String address;
    public String money;
}
