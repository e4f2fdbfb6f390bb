/*
 * A serializable ride request model holding route coordinates and addresses, fare and promo
 * amounts, vehicle details, estimates and post-ride feedback, with Gson mapping on the annotated
 * fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RideRequest2 implements Serializable {
    @Expose
    @SerializedName("id")
    public String id;

    public String driver_id;

    public int request_id;

    public int product_id;
    public int product_ride_id;

    public String product_name_en;
    public String product_name_lo;

    /**
     * Boxed Doubles start at 0.0 and these strings start empty, so a reader gets those values
     * rather than null until code sets a value or the JSON supplies null.
     */
    public Double start_latitude = 0.0;
    public Double start_longitude = 0.0;
    public String start_address = "";
    public Double end_latitude = 0.0;
    public Double end_longitude = 0.0;
    public String end_address = "";
    public String mobile = "";
    public String promo_code = "";
    public Double promo_cost = 0.0;
    public Double distance = 0.0;
    public Double duration = 0.0;
    public String request_time;
    public String start_time;
    public Double total_charged = 0.0;

    public String pick_up_time;

    public String return_discount_ratio;

    public String brand;
    public String model_code;
    public String no_plate;
    public String m_rider_id;

    @Expose
    @SerializedName("estimate_time")
    public String estimateTime;
    /**
     * Primitive floats read as 0.0 when the key is absent, unlike the boxed rateForDriver below.
     */
    @Expose
    @SerializedName("estimate_distance")
    public float estimateDistance;
    @Expose
    @SerializedName("estimate_fare")
    public float estimateFare;
    @Expose
    @SerializedName("company_id")
    public String companyId;
    @Expose
    @SerializedName("note")
    public String note;
    @Expose
    @SerializedName("vehicle_id")
    public String vehicleId;
    @Expose
    @SerializedName("transport_type")
    public String transportType;
    @Expose
    @SerializedName("estimate_commission_ratio")
    public String estimateCommissionRatio;
    @Expose
    @SerializedName("estimate_commission_money")
    public String estimateCommissionMoney;
    @Expose
    @SerializedName("payment_method")
    public String paymentMethod;
    @Expose
    @SerializedName("report_issue")
    public String reportIssue;
    @Expose
    @SerializedName("leave_comment")
    public String leaveComment;
    /**
     * Boxed Float, so it stays null when the key is absent, which is distinct from a rating of 0.
     */
    @Expose
    @SerializedName("rate_for_driver")
    public Float rateForDriver;
    @Expose
    @SerializedName("cancel_id")
    public String cancelId;
}
