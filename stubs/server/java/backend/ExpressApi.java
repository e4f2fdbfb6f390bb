// Backend replacement (see BackendServer): the express products and fares (/pm-express/,
// /rm-express/request/price), the orders and their recipients (/rm-express/request), the express
// driver search (/ai/express/find) and the issues a rider reports on an order (/system/support/).
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.Store.Driver;
import backend.Store.Product;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class ExpressApi {
    public final RideApi ride;
    public final Store store;

    public ExpressApi(RideApi ride) {
        this.ride = ride;
        this.store = ride.store;
    }

    public void register(BackendServer server) {
        server.route("GET /pm-express/product/getAllByProvinceCode", r -> BackendServer.ok(ride.products(r.get("m_province_code"), "EXPRESS")));
        server.route("GET /rm-express/request/price", r -> BackendServer.ok(ride.prices(r.get("m_province_code"), "EXPRESS",
                Double.parseDouble(r.get("estimate_distance")), r.get("ticket_type"))));
        server.route("GET /ai/express/find", ride::findDrivers);
        server.route("POST /rm-express/request", r -> {
            Store.Request request = ride.create("EXPRESS", r);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("request_id", request.id);
            content.put("request_time", request.request_time);
            return BackendServer.ok(content);
        });
        server.route("POST /rm-express/request/insertItems", this::insertItem);
        server.route("GET /rm-express/request/getInfoById", this::info);
        server.route("GET /system/support/feedback/getAll", r -> BackendServer.ok(store.feedback_types));
        server.route("POST /system/support/issue/insert", r -> {
            store.issues.add(new LinkedHashMap<>(r.params));
            return BackendServer.ok(true);
        });
    }

    /** Adds a recipient to the order t_express_id. */
    public Reply insertItem(Request r) {
        Store.Request request = store.request(r.get("t_express_id"));
        if (request == null) {
            return BackendServer.fail(404, "no such request");
        }
        request.items.add(new LinkedHashMap<>(r.params));
        return BackendServer.ok(true);
    }

    /**
     * The order's detail: what RideApi.info gives, its recipients, its product, its fare (no
     * promotion is taken off) and, once a driver has it, that driver.
     */
    public Reply info(Request r) {
        Store.Request request = store.request(r.get("id"));
        if (request == null) {
            return BackendServer.fail(404, "no such request");
        }
        JsonObject detail = RideApi.detail(request);
        detail.add("items", BackendServer.GSON.toJsonTree(request.items));
        for (Product product : store.products) {
            if (product.product_code.equals(request.fields.get("m_product_express_id"))) {
                detail.addProperty("product_name_en", product.name_en);
                detail.addProperty("product_name_lo", product.name_lo);
            }
        }
        double fare = Double.parseDouble(request.fields.getOrDefault("estimate_fare", "0"));
        detail.addProperty("promo_cost", 0);
        detail.addProperty("normalFare", fare);
        detail.addProperty("subtotal", fare);
        detail.addProperty("total_charged", fare);
        for (Driver driver : store.drivers) {
            if (String.valueOf(driver.id).equals(request.fields.get("m_driver_id"))) {
                detail.add("driver_info", BackendServer.GSON.toJsonTree(driver));
            }
        }
        return BackendServer.ok(detail);
    }
}
