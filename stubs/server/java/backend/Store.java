// Backend replacement (see BackendServer): the server's in-memory state, seeded from
// backend/seed.json.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    /** A rider account as the app's UserProfile / RiderInfo reads it. */
    public static class Account {
        public int id;
        public String first_name;
        public String mobile;
        public String google_account;
        public String facebook_account;
        public String account_type;
        public String user_type;
        public String m_country_code;
        public String gcm_regid;
        public String imei;
        public String promo_code;
        public String introduce_code;
        public String access_token;
        public float total_money;
        public int points;
        public String home_address;
        public double home_latitude;
        public double home_longitude;
        public String work_address;
        public double work_latitude;
        public double work_longitude;
        /** The business the rider rides for and its status, none for a personal account. */
        public String businessNameLo;
        public String businessType;
        /** ACTIVE, or DENIED for an account that may not sign in (verifyAccount answers 406). */
        public String status = "ACTIVE";
    }

    /** A place with a name and a position (a district, a driver, a searchable place). */
    public static class Point {
        public int id;
        public String name_en;
        public String name_lo;
        public String code;
        public double latitude;
        public double longitude;
    }

    /** A province of the service area: its centre and reach, its districts and its company. */
    public static class Province extends Point {
        public double radius_km;
        public Map<String, Object> company;
        public List<Point> districts = new ArrayList<>();
    }

    /** A product a province offers, with its fare: base plus a rate per km. */
    public static class Product {
        public int productRideId;
        public String province_code;
        public String service;
        public String product_code;
        public String name_en;
        public String name_lo;
        public String productGroupCode;
        public double base_fare;
        public double fare_per_km;
        public double return_discount_ratio;
    }

    /** A taxi company of a province and the taxi products it runs. */
    public static class TaxiCompany {
        public int companyId;
        public String province_code;
        public String firstName;
        public String mobile;
        public List<String> product_codes = new ArrayList<>();
    }

    /** A driver, where the driver is now, and the product the driver serves. */
    public static class Driver extends Point {
        public String first_name;
        public String mobile;
        public String product_name_en;
    }

    /** A request of any service: the form fields the app sent, its status, times and rating. */
    public static class Request {
        public int id;
        public String service;
        public String status;
        public String request_time;
        public Map<String, String> fields = new LinkedHashMap<>();
        /** An express order's recipients: name, phone, place and cash to collect. */
        public List<Map<String, String>> items = new ArrayList<>();
    }

    /** A company voucher (the app's Company): a discount on one service in one province. */
    public static class Voucher {
        public int id;
        public String transport_type;
        public int province_id;
        /** 0 when the voucher holds in the whole province. */
        public int district_id;
        public String product_name_en;
        public String product_name_lo;
        public String code;
        public double discount_money;
        public String from_datetime;
        public String to_datetime;
        public int limited;
    }

    /** A partner coupon (the app's ExchangeItem), taken for points. */
    public static class Coupon {
        public int id;
        public String item_name_lo;
        public String place_name_lo;
        public String province_code;
        public String transport_type;
        public String discount_ratio;
        public int price_exchange_to_point;
        public int limited;
        public String from_datetime;
        public String to_datetime;
    }

    /** How often a rider has used a voucher. */
    public static class VoucherUse {
        public int user_id;
        public int voucher_id;
        public int count;
    }

    /** A coupon a rider has taken (the app's PromotionInfo). */
    public static class Exchange {
        public int id;
        public int user_id;
        public int promotion_id;
        public String code;
        public int available = 1;
        public int used;
        public String item_name_lo;
        public String place_name_lo;
        public String discount_ratio;
        public String from_datetime;
        public String to_datetime;
    }

    public List<Account> accounts = new ArrayList<>();
    public Map<String, Object> service_settings = new LinkedHashMap<>();
    public Map<String, Object> ride_config = new LinkedHashMap<>();
    public List<Product> products = new ArrayList<>();
    public List<TaxiCompany> taxi_companies = new ArrayList<>();
    public List<Driver> drivers = new ArrayList<>();
    public List<Map<String, Object>> cancel_reasons = new ArrayList<>();
    public List<Map<String, Object>> feedback_types = new ArrayList<>();
    public List<Map<String, String>> issues = new ArrayList<>();
    public List<Map<String, Object>> partners = new ArrayList<>();
    public List<Map<String, Object>> places = new ArrayList<>();
    /** The food stores, each with its menu of dishes. */
    public List<Map<String, Object>> stores = new ArrayList<>();
    /** The coach services, and their scheduled trips with the seats taken. */
    public List<Map<String, Object>> ticket_services = new ArrayList<>();
    public List<Map<String, Object>> ticket_trips = new ArrayList<>();
    public List<Request> requests = new ArrayList<>();
    public List<Province> provinces = new ArrayList<>();
    public List<Voucher> vouchers = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<VoucherUse> voucher_uses = new ArrayList<>();
    /** Vouchers each rider has taken: "userId:voucherId". */
    public List<String> taken_vouchers = new ArrayList<>();
    public List<Exchange> exchanges = new ArrayList<>();

    public Account account(int id) {
        for (Account account : accounts) {
            if (account.id == id) {
                return account;
            }
        }
        return null;
    }

    public Province province(String code) {
        for (Province province : provinces) {
            if (province.code.equals(code)) {
                return province;
            }
        }
        return null;
    }

    public Request request(String id) {
        for (Request request : requests) {
            if (String.valueOf(request.id).equals(id)) {
                return request;
            }
        }
        return null;
    }

    /** Distance in km along the earth's surface. */
    public static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public int uses(int userId, int voucherId) {
        for (VoucherUse use : voucher_uses) {
            if (use.user_id == userId && use.voucher_id == voucherId) {
                return use.count;
            }
        }
        return 0;
    }

    /** Records one more use of the voucher by the rider. */
    public void use(int userId, int voucherId) {
        for (VoucherUse use : voucher_uses) {
            if (use.user_id == userId && use.voucher_id == voucherId) {
                use.count++;
                return;
            }
        }
        VoucherUse use = new VoucherUse();
        use.user_id = userId;
        use.voucher_id = voucherId;
        use.count = 1;
        voucher_uses.add(use);
    }

    public static Store seeded() {
        return BackendServer.GSON.fromJson(BackendServer.resource("/backend/seed.json"), Store.class);
    }

    public int nextId(List<?> rows) {
        return rows.size() + 1;
    }
}
