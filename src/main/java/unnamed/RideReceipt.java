/*
 * A ride receipt model that extends RideRequest5 with Gson-mapped trip, fare, commission, driver,
 * rider and address fields, plus local fields that start with fixed defaults.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RideReceipt extends RideRequest5 {

    @Expose
    @SerializedName("receipt_id")
    public String receiptId;
    @Expose
    @SerializedName("vehicle_id")
    public String vehicleId;
    @Expose
    @SerializedName("distance")
    public String distance;
    @Expose
    @SerializedName("duration")
    public String duration;
    public RequestType2 request_type = RequestType2.PICK_UP_NOW_BY_RIDER;
    public DropOffType ticket_type = DropOffType.SINGLE;
    @Expose
    @SerializedName("transport_type")
    public String transportType;
    @Expose
    @SerializedName("subtotal")
    public String subtotal;
    @Expose
    @SerializedName("normal_fare")
    public String normalFare;
    @Expose
    @SerializedName("start_datetime")
    public String startDatetime;
    @Expose
    @SerializedName("driver_contract_type")
    public String driverContractType;
    @Expose
    @SerializedName("partner_commission_ratio")
    public String partnerCommissionRatio;
    @Expose
    @SerializedName("partner_commission_money")
    public String partnerCommissionMoney;
    @Expose
    @SerializedName("driver_info")
    public DriverProfile driver_info;

    public int rent_id;
    @Expose
    @SerializedName("product_name_en")
    public String productNameEn;
    @Expose
    @SerializedName("product_name_lo")
    public String productNameLo;
    /**
     * Stays null, not an empty list, when the addresses key is missing.
     */
    @Expose
    @SerializedName("addresses")
    public List<DestinationAddress2> listDestinationAddress = null;
    @Expose
    @SerializedName("end_datetime")
    public String endDatetime;
    @Expose
    @SerializedName("user_request_info")
    public RiderInfo userRequestInfo;
    public RiderInfo rider_info;
    public AccountType rider_type = AccountType.PERSONAL;
    public RequestStatus status = RequestStatus.NONE;
    /**
     * Primitive doubles, so a missing key leaves 0.0 rather than null.
     */
    @Expose
    @SerializedName("estimate_distance_allow")
    public double estimateDistanceAllow;
    @Expose
    @SerializedName("estimate_distance_extra")
    public double estimateDistanceExtra;
    /**
     * The JSON key product_rent_id fills productExpressId, so the field name and the key differ.
     */
    @Expose
    @SerializedName("product_rent_id")
    public String productExpressId;
}
