package unnamed;

/**
 * Whether a driver is free for a request or on a trip.
 */
public enum DriverTripStatus {
    /**
     * IDLE drivers are the ones free to take a request.
     */
    IDLE,
    ON_TRIP
}
