package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Defaults describe a new personal, single-ticket, rider-initiated request with no status yet.
 */
public class RideRequest extends RideRequest5 {
    public RequestStatus status = RequestStatus.NONE;
    public RequestType2 request_type = RequestType2.PICK_UP_NOW_BY_RIDER;
    public TicketType ticket_type = TicketType.SINGLE;
    public AccountType rider_type = AccountType.PERSONAL;
    // What the ride history gives of a ride besides. RideDetail declares three of these names for
    // its own values, so the history sends those under keys of their own.
    @SerializedName("history_product_name_lo")
    public String product_name_lo;
    @SerializedName("history_total_charged")
    public double total_charged;
    @SerializedName("history_distance")
    public double distance;
    public double estimateDistance;
}
