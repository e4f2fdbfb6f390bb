/*
 * Holds the state of one ride request as public mutable fields: route coordinates and addresses,
 * pricing estimates, promo and payment details, and the rider, driver, vehicle and receipt
 * objects. Callers read and write the fields directly, since the only member besides them is the
 * no-argument constructor. That constructor gives most fields non-null defaults but leaves several
 * null.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class RideRequest5 {
    public int id, request_id, rider_id, driver_id, user_request_id, cancel_id, product_id, company_id;
    public String product_name;
    public ServiceType service_name;
    /**
     * These are boxed Double and so could hold null, but the constructor sets each one to 0.0.
     */
    public Double start_latitude, start_longitude, end_latitude, end_longitude, promo_cost, estimate_distance, estimate_time, estimate_commission_ratio, estimate_commission_money;
    public String start_address, end_address, province_code, m_product_province_id, driver_candidates, promo_code, return_discount_ratio, pick_up_time, payment_type, estimate_distance_text, estimate_time_text;
    /**
     * The constructor sets none of these strings, so they start null rather than empty.
     */
    public String  payment_method, note, request_time, created, report_issue, rate_for_driver, rate_for_rider;
    public DriverProfile driver;
    public VehicleInfo vehicle;
    public RiderInfo rider;
    public int driver_confirmed_id;
    public Receipt receipt;
    public DeviceInfo device_info_rider, device_info_driver;
    public DeviceInfo deviceInfo;
    public double estimate_fare, pickup_wait_dist;
    /**
     * These stay null until a position is assigned, so callers must check for null before use.
     */
    public LatLng rider_location, driver_location;
    public List<Object> mPriceList;
    public int pickup_wait_minute;
    /**
     * The ints and estimate_fare that are not assigned here keep their default of 0. service_name,
     * the device infos and mPriceList keep null.
     */
    public RideRequest5(){
        super();
        rider_id = 0;
        driver_id = 0;
        user_request_id = 0;
        product_name = "";
        start_latitude = 0.0;
        start_longitude = 0.0;
        start_address = "";
        end_latitude = 0.0;
        end_longitude = 0.0;
        end_address  = "";
        province_code  = "";
        driver_candidates = "";
        promo_code = "";
        return_discount_ratio = "";
        driver_confirmed_id = 0;
        promo_cost = 0.0;
        pick_up_time  = "";
        estimate_distance = 0.0;
        estimate_distance_text = "";
        estimate_time = 0.0;
        estimate_time_text = "";
        estimate_commission_ratio = 0.0;
        estimate_commission_money = 0.0;
        payment_type = "";
        // Each instance gets its own new rider, driver, vehicle and receipt objects, so a fresh
        // request shares none of them with another.
        rider = new RiderInfo();
        driver = new DriverProfile();
        vehicle = new VehicleInfo();
        receipt = new Receipt();
        driver_location = null;
        rider_location = null;
        pickup_wait_dist = 0;
        pickup_wait_minute = 0;
        m_product_province_id = "";
        rate_for_driver = "";
        rate_for_rider = "";
    }
}
