/*
 * A full ride record read by Gson, adding to RideRequest the estimated route, fare and commission
 * amounts, driver and rider details and trip timing.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RideDetail extends RideRequest {

    public String cancel_reason_id;

    public String estimate_start_latitude;
    public String estimate_start_longitude;
    public String estimate_start_address;
    public String estimate_end_latitude;
    public String estimate_end_longitude;
    public String estimate_end_address;
    public String leave_comment;
    public String commission_ratio;
    public String commission_money;
    public String partner_commission_ratio;
    public String partner_commission_money;
    public float normal_fare;
    public String total_owed;
    public String subtotal;
    /**
     * total_charged, distance and product_name_lo here hide RideRequest's fields of the same
     * names, so code holding a RideRequest reference reads the parent's values.
     */
    public String total_charged;

    @Expose
    @SerializedName("driver_info")
    public DriverProfile driver_info;

    public RiderInfo ride_info;

    public String start_time;
    public String duration;
    public float distance;
    public String history_location_json;

    public String product_name_lo;
    public String product_name_en;

}
