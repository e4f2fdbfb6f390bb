/*
 * Extends UserProfile with a driver's account, vehicle, contract, status and trip statistics, all
 * held as public mutable fields that callers read and write directly; both constructors only
 * forward to UserProfile's.
 */
package unnamed;

public class DriverProfile extends UserProfile {

    public DriverProfile() {
        super();
    }

    public DriverProfile(String mSupplierId, String mName, double mLatitude, double mLongitude, String mLaneName, double mFare, double mDistance, String time) {
        super(mSupplierId, mName, mLatitude, mLongitude, mLaneName, mFare, mDistance, time);
    }

    public String password;
    public String email;
    public String code;
    public int ratio;
    public VehicleInfo vehicle;
    public ContractType contract_type;
    public Product product;
    public int vehicle_taxi_id_default;
    public int m_vehicle_id;
    public int m_product_province_id;
    /**
     * Starts as an empty string rather than null, as do vehicle_name, brand and model_code, so
     * string calls on a fresh profile don't hit a null.
     */
    public String product_id_list = "";
    public int expired;
    public String trial;
    public double ratio_completed_request;
    public int total_completed_request;
    public int total_indicated_trip;
    public int total_cancel_trip;
    public double ratio_cancel_trip;
    public int total_accepted_trip;
    public double ratio_accepted_trip;
    public String vehicle_name = "";
    public String brand = "";
    public String model_code = "";
    /**
     * A new profile begins in the IDLE trip state until something assigns another.
     */
    public DriverTripStatus driverTripStatus = DriverTripStatus.IDLE;
    public float total_money;
    public boolean rent_expired;
    public boolean trial_expired;
    public int permission_receive_call;
    public String company_id;
    public DriverStatus status;

    /**
     * first_name and rate are declared in UserProfile; these getters only read them back.
     */
    public String getFirstName() {
        return first_name;
    }

    public double getRate() {
        return rate;
    }

    public VehicleInfo getVehicle() {
        return vehicle;
    }
}
