package unnamed;

/**
 * The fields that every request detail shares: the request, its places, its fare and status.
 */
public class BookingBase extends RideRequest5 {
}
