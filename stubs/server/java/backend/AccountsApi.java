// Backend replacement (see BackendServer): the accounts endpoints of AccountApiInterface, under
// /accounts/.
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.Store.Account;

import java.util.UUID;

public class AccountsApi {
    public final Store store;

    public AccountsApi(Store store) {
        this.store = store;
    }

    public void register(BackendServer server) {
        server.route("POST /accounts/oauth/verifyAccount", this::verifyAccount);
        server.route("POST /accounts/oauth/registerAccount", this::registerAccount);
        server.route("POST /accounts/oauth/verifyIntroduceCode",
                r -> BackendServer.ok(byPromoCode(r.get("introduce_code")) != null));
        server.route("POST /accounts/me/updateProfile", this::updateProfile);
        server.route("POST /accounts/oauth/logout", r -> {
            Account account = byToken(r.header("Authorization"));
            if (account == null) {
                return BackendServer.fail(401, "not signed in");
            }
            account.access_token = null;
            return BackendServer.ok(true);
        });
        server.route("GET /accounts/me", r -> {
            Account account = byToken(r.header("Authorization"));
            return account == null ? BackendServer.fail(401, "not signed in") : BackendServer.ok(account);
        });
    }

    /** Saves what the signed-in rider changed of the profile: names, accounts, home and work. */
    public Reply updateProfile(Request r) {
        Account account = byToken(r.header("Authorization"));
        if (account == null) {
            return BackendServer.fail(401, "not signed in");
        }
        for (String field : new String[]{"first_name", "mobile", "google_account", "facebook_account", "home_address",
                "work_address"}) {
            if (r.get(field) != null) {
                set(account, field, r.get(field));
            }
        }
        for (String field : new String[]{"home_latitude", "home_longitude", "work_latitude", "work_longitude"}) {
            if (r.get(field) != null) {
                set(account, field, Double.parseDouble(r.get(field)));
            }
        }
        return BackendServer.ok(true);
    }

    public static void set(Account account, String field, Object value) {
        try {
            Account.class.getField(field).set(account, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Finds the account by the identifier that the account type names, and signs it in. */
    public Reply verifyAccount(Request r) {
        Account account = find(r.get("account_type"), r.get("mobile"), r.get("google_account"), r.get("facebook_account"));
        if (account == null) {
            return BackendServer.fail(404, "account not found");
        }
        if ("DENIED".equals(account.status)) {
            return BackendServer.fail(406, "account denied");
        }
        account.access_token = UUID.randomUUID().toString();
        return BackendServer.ok(account);
    }

    /**
     * Creates the account of a new mobile number, or links the Google or Facebook account to the
     * account that already has the number; either way the account is signed in.
     */
    public Reply registerAccount(Request r) {
        String mobile = r.get("mobile");
        String introduceCode = r.get("introduce_code");
        if (mobile == null || mobile.isEmpty()) {
            return BackendServer.fail(400, "mobile is required");
        }
        if (introduceCode != null && !introduceCode.isEmpty() && byPromoCode(introduceCode) == null) {
            return BackendServer.fail(400, "introduce code does not exist");
        }
        Account account = find("mobile", mobile, null, null);
        if (account == null) {
            if (r.get("first_name") == null || r.get("first_name").isEmpty()) {
                return BackendServer.fail(400, "first name is required");
            }
            account = new Account();
            account.id = store.nextId(store.accounts);
            account.first_name = r.get("first_name");
            account.mobile = mobile;
            account.promo_code = "GX" + (1000 + account.id);
            account.introduce_code = introduceCode;
            store.accounts.add(account);
        }
        if (r.get("google_account") != null) {
            account.google_account = r.get("google_account");
        }
        if (r.get("facebook_account") != null) {
            account.facebook_account = r.get("facebook_account");
        }
        account.account_type = r.get("account_type");
        account.user_type = r.get("user_type");
        account.m_country_code = r.get("m_country_code");
        account.gcm_regid = r.get("gcm_regid");
        account.imei = r.get("imei");
        account.access_token = UUID.randomUUID().toString();
        return BackendServer.ok(account);
    }

    public Account find(String accountType, String mobile, String google, String facebook) {
        for (Account account : store.accounts) {
            boolean match;
            if ("google_account".equals(accountType)) {
                match = google != null && google.equals(account.google_account);
            } else if ("facebook_account".equals(accountType)) {
                match = facebook != null && facebook.equals(account.facebook_account);
            } else {
                match = mobile != null && mobile.equals(account.mobile);
            }
            if (match) {
                return account;
            }
        }
        return null;
    }

    public Account byPromoCode(String code) {
        for (Account account : store.accounts) {
            if (account.promo_code.equals(code)) {
                return account;
            }
        }
        return null;
    }

    public Account byToken(String token) {
        for (Account account : store.accounts) {
            if (token != null && token.equals(account.access_token)) {
                return account;
            }
        }
        return null;
    }
}
