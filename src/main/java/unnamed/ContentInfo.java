/*
 * Gson data model for a booking record, adding fare, commission, distance, timing, driver, rider
 * and product fields to BookingBase. Most fields bind to snake_case JSON keys through
 * @SerializedName and @Expose. The rest use their Java names as keys under Gson's default naming,
 * and are skipped when Gson is built to handle only exposed fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentInfo extends BookingBase {
    @SerializedName("duration")
    @Expose
    public String duration;

    @SerializedName("partner_commission_money")
    @Expose
    public String partnerCommissionMoney;

    @SerializedName("partner_commission_ratio")
    @Expose
    public String partnerCommissionRatio;

    @SerializedName("total_charged")
    @Expose
    public float total_charged;

    @SerializedName("subtotal")
    @Expose
    public float subtotal;

    /**
     * Stays null when the JSON has no addresses key, so readers must check it before iterating.
     */
    @SerializedName("addresses")
    @Expose
    public List<DestinationAddress2> listDestinationAddress = null;

    @SerializedName("normal_fare")
    @Expose
    public float normalFare;

    @SerializedName("receipt_id")
    @Expose
    public String receiptId;

    @SerializedName("distance")
    @Expose
    public float distance;

    @SerializedName("estimate_distance_allow")
    @Expose
    public double estimateDistanceAllow;

    @SerializedName("estimate_distance_extra")
    @Expose
    public double estimateDistanceExtra;

    @SerializedName("end_datetime")
    @Expose
    public String endDatetime;

    @SerializedName("start_datetime")
    @Expose
    public String startDatetime;

    @SerializedName("driver_info")
    @Expose
    public DriverProfile driver_info;

    public RiderInfo rider_info;

    /**
     * The enum-typed fields from here on start with fixed defaults. A Gson read that lacks their
     * keys leaves those defaults in place, since the object is built through its no-argument
     * constructor.
     */
    public AccountType rider_type =  AccountType.PERSONAL;

    @SerializedName("transport_type")
    @Expose
    public String transportType;

    /**
     * Reads the product_rent_id key despite the field's name.
     */
    @SerializedName("product_rent_id")
    @Expose
    public String productExpressId;

    @SerializedName("driver_contract_type")
    @Expose
    public String driverContractType;

    @SerializedName("product_name_lo")
    @Expose
    public String product_name_lo;

    @SerializedName("product_name_en")
    @Expose
    public String product_name_en;

    @SerializedName("leave_comment")
    @Expose
    public String leave_comment;

    public int rent_id;

    public RequestStatus status = RequestStatus.NONE;

    public RequestType2 request_type = RequestType2.PICK_UP_NOW_BY_RIDER;

    public DropOffType ticket_type = DropOffType.SINGLE;

    @SerializedName("user_request_info")
    @Expose
    public RiderInfo userRequestInfo;
    @SerializedName("vehicle_id")
    @Expose
    public String vehicleId;

}
