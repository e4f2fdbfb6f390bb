package unnamed;

/**
 * The signed-in rider as the account calls return it: the user profile with the rider's balance.
 */
public class RiderInfo extends UserProfile {
    public float total_money;
}
