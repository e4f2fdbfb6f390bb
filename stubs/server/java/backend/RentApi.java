// Backend replacement (see BackendServer): the rent products (/pm-rent/), the km a rental includes
// and its price (/rm-rent/request/distance, /price), the rent driver search (/ai/rent/find) and the
// rent requests with their destinations (/rm-rent/request).
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.Store.Driver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class RentApi {
    /** A rental includes at least this many km. */
    public static final double MIN_INCLUDED_KM = 20;

    public final RideApi ride;
    public final Store store;

    public RentApi(RideApi ride) {
        this.ride = ride;
        this.store = ride.store;
    }

    public void register(BackendServer server) {
        server.route("GET /pm-rent/product/getAllByProvinceCode", r -> BackendServer.ok(ride.products(r.get("m_province_code"), "RENT")));
        server.route("GET /rm-rent/request/distance", r -> BackendServer.ok(Collections.singletonMap("estimate_distance_allow",
                Math.max(MIN_INCLUDED_KM, Math.ceil(Double.parseDouble(r.get("estimate_distance")))))));
        // The price covers the included km (extra km already in them); a contract whose car is not
        // dropped off at the pick-up comes back, so it costs the return fare.
        server.route("GET /rm-rent/request/price", r -> BackendServer.ok(ride.prices(r.get("m_province_code"), "RENT",
                Double.parseDouble(r.get("estimate_distance_allow")),
                "CONTRACT_NONE_DROP_OFF_PRODUCT".equals(r.get("ticket_type")) ? "RETURN" : r.get("ticket_type"))));
        server.route("GET /ai/rent/find", ride::findDrivers);
        server.route("POST /rm-rent/request", r -> {
            Store.Request request = ride.create("RENT", r);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("request_id", request.id);
            content.put("request_time", request.request_time);
            return BackendServer.ok(content);
        });
        server.route("GET /rm-rent/request/getInfoById", this::info);
    }

    /** The request's detail: its fields, destinations, product, rental period, fare and driver. */
    public Reply info(Request r) {
        Store.Request request = store.request(r.get("id"));
        if (request == null) {
            return BackendServer.fail(404, "no such request");
        }
        JsonObject detail = RideApi.detail(request);
        JsonArray destinations = new JsonArray();
        for (JsonElement stop : new JsonParser().parse(request.fields.getOrDefault("destinations", "[]")).getAsJsonArray()) {
            JsonObject destination = new JsonObject();
            destination.add("end_latitude", stop.getAsJsonObject().get("latitude"));
            destination.add("end_longitude", stop.getAsJsonObject().get("longitude"));
            destination.add("end_address", stop.getAsJsonObject().get("address"));
            destinations.add(destination);
        }
        detail.add("addresses", destinations);
        Store.Product product = ride.product(request.fields.get("m_product_rent_id"));
        if (product != null) {
            detail.addProperty("product_name_en", product.name_en);
            detail.addProperty("product_name_lo", product.name_lo);
        }
        double fare = Double.parseDouble(request.fields.getOrDefault("estimate_fare", "0"));
        double promo = Math.min(fare, Double.parseDouble(request.fields.getOrDefault("promo_cost", "0")));
        detail.addProperty("normal_fare", fare);
        detail.addProperty("subtotal", fare);
        detail.addProperty("total_charged", fare - promo);
        detail.addProperty("estimate_distance_allow", Double.parseDouble(request.fields.getOrDefault("estimate_distance_allow", "0")));
        detail.addProperty("start_datetime", request.fields.get("start_datetime"));
        detail.addProperty("end_datetime", request.fields.get("end_datetime"));
        for (Driver driver : store.drivers) {
            if (String.valueOf(driver.id).equals(request.fields.get("m_driver_id"))) {
                detail.add("driver_info", BackendServer.GSON.toJsonTree(driver));
            }
        }
        return BackendServer.ok(detail);
    }
}
