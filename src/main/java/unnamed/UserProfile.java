/*
 * Mutable holder for a user's account, device, location, rating and points data, plus saved home
 * and work places. All fields are public, and the class has no logic besides its two constructors.
 */
package unnamed;

public class UserProfile {

    public int id;
    public String mobile;
    public String imei;
    public String verify_code;
    public String verify_code_sent_time;
    public String first_name;
    public String last_name;
    public int province_id;
    public int district_id;
    public int ward_id;
    public String user_name;
    public String account_type;
    public String picture;
    public String facebook_account;
    public String google_account;
    public String device_name;
    public String device_os;
    public String device_os_version;
    public String app_version_code;
    public String app_version_name;
    public String gcm_regid;
    public int is_online;
    /**
     * Coordinates default to 0.0, so an unset location reads as 0,0 rather than null.
     */
    public double latitude = 0.0;
    public double longitude = 0.0;
    public String created;
    public String last_login;
    public String last_logout;

    public String user_type;
    public double rate = 0.0;
    public double rate_count = 0.0;
    public int points = 0;
    public String total_owed;

    public String promo_code;
    public String introduce_code;
    /**
     * The no-argument constructor leaves the address strings empty rather than null.
     */
    public String last_login_address = "";
    public String province_name;
    public String country_code;
    public String gcp_api_key;
    public String gcp_api_name;

    public String access_token;
    public DeviceInfo device;
    public UserAccess user_access;
    public UserStatusType userStatus;

    public double home_latitude = 0.0;
    public double home_longitude = 0.0;
    public String home_address = "";

    public double work_latitude = 0.0;
    public double work_longitude = 0.0;
    public String work_address = "";

    /**
     * Stores name in first_name and phonenumber in mobile, and copies the home and work places.
     * Every other field keeps its declared default.
     */
    public UserProfile(String name, String phonenumber, double home_latitude, double home_longitude, String home_address, double work_latitude, double work_longitude, String work_address) {
        this.first_name = name;
        this.mobile = phonenumber;
        this.home_latitude = home_latitude;
        this.home_longitude = home_longitude;
        this.home_address = home_address;
        this.work_latitude = work_latitude;
        this.work_longitude = work_longitude;
        this.work_address = work_address;
    }

    /**
     * All fields start at their declared defaults, for example 0.0 coordinates and empty address
     * strings.
     */
    public UserProfile() {

    }

}
