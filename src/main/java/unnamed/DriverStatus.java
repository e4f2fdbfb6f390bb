package unnamed;

/**
 * The state of a driver's account.
 */
public enum DriverStatus {
    /**
     * Account states only; whether a driver is busy is DriverTripStatus.
     */
    ACTIVATED,
    TRIAL,
    EXPIRED,
    VERIFY_SPENDING
}
