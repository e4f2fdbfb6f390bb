// Backend replacement (see BackendServer): the promotion endpoints of AdsApiInterface, under
// /ads/: company vouchers with their limits, partner coupons exchanged for points.
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.Store.Account;
import backend.Store.Coupon;
import backend.Store.Exchange;
import backend.Store.Voucher;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdsApi {
    public final Store store;

    public AdsApi(Store store) {
        this.store = store;
    }

    public void register(BackendServer server) {
        server.route("GET /ads/company/promo/getAllByProvinceId", r -> BackendServer.ok(
                vouchers(r, v -> true)));
        server.route("GET /ads/company/promo/getAllPromoByUserId", r -> BackendServer.ok(
                vouchers(r, v -> store.taken_vouchers.contains(r.get("m_user_id") + ":" + v.id))));
        server.route("GET /ads/company/promo/checkLimited", this::checkLimited);
        server.route("GET /ads/store/promo/getAllByProvinceCode", this::coupons);
        server.route("GET /ads/store/promo/getAllUserExchangeByUserId", r -> {
            List<Exchange> mine = new ArrayList<>();
            for (Exchange exchange : store.exchanges) {
                if (String.valueOf(exchange.user_id).equals(r.get("m_user_id"))) {
                    mine.add(exchange);
                }
            }
            return BackendServer.ok(mine);
        });
        server.route("POST /ads/store/promo/exchange", this::exchange);
    }

    /** The vouchers of the province (and of the district, or the whole province), as the rider sees them. */
    public List<JsonObject> vouchers(Request r, java.util.function.Predicate<Voucher> filter) {
        int userId = Integer.parseInt(r.get("m_user_id"));
        String district = r.get("m_district_id");
        List<JsonObject> rows = new ArrayList<>();
        for (Voucher voucher : store.vouchers) {
            boolean inArea = String.valueOf(voucher.province_id).equals(r.get("m_province_id"))
                    && (voucher.district_id == 0 || district == null || district.isEmpty()
                    || String.valueOf(voucher.district_id).equals(district));
            if (inArea && filter.test(voucher)) {
                JsonObject row = BackendServer.GSON.toJsonTree(voucher).getAsJsonObject();
                row.addProperty("used", String.valueOf(store.uses(userId, voucher.id)));
                row.addProperty("status", voucher.to_datetime.compareTo(now()) < 0 ? "OUT_OF_DATE" : "ACTIVE");
                rows.add(row);
            }
        }
        return rows;
    }

    /** A voucher the rider has used up to its limit is refused; otherwise the rider takes it. */
    public Reply checkLimited(Request r) {
        for (Voucher voucher : store.vouchers) {
            if (String.valueOf(voucher.id).equals(r.get("id"))) {
                int userId = Integer.parseInt(r.get("m_user_id"));
                if (store.uses(userId, voucher.id) >= voucher.limited) {
                    return BackendServer.fail(406, "voucher used up to its limit");
                }
                String key = userId + ":" + voucher.id;
                if (!store.taken_vouchers.contains(key)) {
                    store.taken_vouchers.add(key);
                }
                return BackendServer.ok(true);
            }
        }
        return BackendServer.fail(404, "no such voucher");
    }

    public Reply coupons(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (Coupon coupon : store.coupons) {
            if (coupon.province_code.equals(r.get("m_province_code"))) {
                JsonObject row = BackendServer.GSON.toJsonTree(coupon).getAsJsonObject();
                row.addProperty("exchanged", String.valueOf(exchanged(coupon.id)));
                rows.add(row);
            }
        }
        return BackendServer.ok(rows);
    }

    /** Takes a coupon for the rider's points, while the coupon has any left. */
    public Reply exchange(Request r) {
        Account account = store.account(Integer.parseInt(r.get("m_user_id")));
        for (Coupon coupon : store.coupons) {
            if (String.valueOf(coupon.id).equals(r.get("t_promotion_id"))) {
                if (exchanged(coupon.id) >= coupon.limited) {
                    return BackendServer.fail(409, "no coupons left");
                }
                if (account == null || account.points < coupon.price_exchange_to_point) {
                    return BackendServer.fail(402, "not enough points");
                }
                account.points -= coupon.price_exchange_to_point;
                Exchange exchange = new Exchange();
                exchange.id = store.nextId(store.exchanges);
                exchange.user_id = account.id;
                exchange.promotion_id = coupon.id;
                exchange.code = "CP" + coupon.id + "-" + exchange.id;
                exchange.item_name_lo = coupon.item_name_lo;
                exchange.place_name_lo = coupon.place_name_lo;
                exchange.discount_ratio = coupon.discount_ratio;
                exchange.from_datetime = coupon.from_datetime;
                exchange.to_datetime = coupon.to_datetime;
                store.exchanges.add(exchange);
                return BackendServer.ok(exchange);
            }
        }
        return BackendServer.fail(404, "no such coupon");
    }

    public int exchanged(int couponId) {
        int count = 0;
        for (Exchange exchange : store.exchanges) {
            if (exchange.promotion_id == couponId) {
                count++;
            }
        }
        return count;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
