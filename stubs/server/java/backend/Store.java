// Backend replacement (see BackendServer): the server's in-memory state, seeded from
// backend/seed.json.
package backend;

import java.util.ArrayList;
import java.util.List;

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
        /** ACTIVE, or DENIED for an account that may not sign in (verifyAccount answers 406). */
        public String status = "ACTIVE";
    }

    /** A province of the service area; its districts are numbered within it. */
    public static class Province {
        public int id;
        public String code;
        public String name_en;
        public String name_lo;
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
        public String discount_money;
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

    public int uses(int userId, int voucherId) {
        for (VoucherUse use : voucher_uses) {
            if (use.user_id == userId && use.voucher_id == voucherId) {
                return use.count;
            }
        }
        return 0;
    }

    public static Store seeded() {
        return BackendServer.GSON.fromJson(BackendServer.resource("/backend/seed.json"), Store.class);
    }

    public int nextId(List<?> rows) {
        return rows.size() + 1;
    }
}
