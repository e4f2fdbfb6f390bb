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

    public List<Account> accounts = new ArrayList<>();

    public static Store seeded() {
        return BackendServer.GSON.fromJson(BackendServer.resource("/backend/seed.json"), Store.class);
    }

    public int nextId(List<?> rows) {
        return rows.size() + 1;
    }
}
