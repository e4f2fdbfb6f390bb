/*
 * Ride request extended with fare-estimate data. The five annotated fields map to the JSON keys
 * named in @SerializedName, and items stays null until a list is assigned or parsed.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FareEstimate extends RideRequest2 {
    @Expose
    @SerializedName("estimate_start_address")
    public String estimateStartAddress;
    @Expose
    @SerializedName("estimate_start_latitude")
    public String estimateStartLatitude;
    @Expose
    @SerializedName("estimate_start_longitude")
    public String estimateStartLongitude;
    @Expose
    @SerializedName("product_express_id")
    public String productExpressId;
    @Expose
    @SerializedName("items")
    public List<ExpressItem> items = null;
    public float normalFare;
    public double subtotal;
    public DriverProfile driver_info;
    public AccountType rider_type;
    public RequestType2 request_type;
    public BookingStatus status;
    public TicketType ticket_type;

}
