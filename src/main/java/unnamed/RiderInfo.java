package unnamed;

/**
 * The signed-in rider as the account calls return it: the user profile with the rider's balance,
 * and the business the rider rides for, if any.
 */
public class RiderInfo extends UserProfile {
    /**
     * The balance is a float, so it is held only to float precision.
     */
    public float total_money;
    public String businessNameLo;
    public String businessType;
}
