// Backend replacement (see BackendServer): the food stores near a point (/ai/store/find), a store's
// menu (/store/item/getAllByPlaceId), the delivery fares (/rm-food/request/price), the food driver
// search (/ai/food/find) and the orders with their dishes (/rm-food/request).
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.Store.Driver;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FoodApi {
    /** Stores farther than this from the rider are not listed. */
    public static final double STORE_REACH_KM = 10;

    public final RideApi ride;
    public final Store store;

    public FoodApi(RideApi ride) {
        this.ride = ride;
        this.store = ride.store;
    }

    public void register(BackendServer server) {
        server.route("GET /ai/store/find", this::findStores);
        server.route("GET /store/item/getAllByPlaceId", this::menu);
        server.route("GET /rm-food/request/price", r -> BackendServer.ok(ride.prices(r.get("m_province_code"), "FOOD",
                Double.parseDouble(r.get("estimate_distance")), r.get("ticket_type"))));
        server.route("GET /ai/food/find", ride::findDrivers);
        server.route("POST /rm-food/request", r -> {
            Store.Request request = ride.create("FOOD", r);
            request.items = BackendServer.GSON.fromJson(r.get("items"), new TypeToken<List<Map<String, String>>>() {}.getType());
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("request_id", request.id);
            content.put("request_time", request.request_time);
            return BackendServer.ok(content);
        });
        server.route("GET /rm-food/request/getInfoById", this::info);
    }

    /** The store as a place, without its menu. */
    public static Map<String, Object> place(Map<String, Object> row) {
        Map<String, Object> place = new LinkedHashMap<>(row);
        place.remove("menu");
        return place;
    }

    /** The store as a place, with its distance from the point. */
    public static Map<String, Object> place(Map<String, Object> row, double latitude, double longitude) {
        Map<String, Object> place = place(row);
        place.put("distance", Store.km(latitude, longitude, Double.parseDouble((String) row.get("latitude")),
                Double.parseDouble((String) row.get("longitude"))));
        return place;
    }

    /** The stores within reach, nearest first; m_category_id, when given, is a category id or a word of the name. */
    public Reply findStores(Request r) {
        double latitude = Double.parseDouble(r.get("latitude"));
        double longitude = Double.parseDouble(r.get("longitude"));
        String keyword = r.get("m_category_id");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : store.stores) {
            Map<String, Object> place = place(row, latitude, longitude);
            boolean matches = keyword == null || keyword.equals(row.get("category_id"))
                    || ((String) row.get("name_en")).toLowerCase().contains(keyword.toLowerCase());
            if (matches && (double) place.get("distance") <= STORE_REACH_KM) {
                found.add(place);
            }
        }
        found.sort(Comparator.comparingDouble(place -> (double) place.get("distance")));
        return BackendServer.ok(found);
    }

    public Map<String, Object> storeRow(String placeId) {
        for (Map<String, Object> row : store.stores) {
            if (row.get("id").equals(placeId)) {
                return row;
            }
        }
        return null;
    }

    /** The store's dishes, and the store itself beside them. */
    public Reply menu(Request r) {
        Map<String, Object> row = storeRow(r.get("m_place_id"));
        if (row == null) {
            return BackendServer.fail(404, "no such store");
        }
        Reply reply = BackendServer.ok(row.get("menu"));
        JsonObject result = ((JsonObject) reply.body).getAsJsonObject("result");
        result.add("place", BackendServer.GSON.toJsonTree(place(row)));
        return reply;
    }

    /** The order's detail: its fields, store, dishes, totals (promotion off the delivery only) and driver. */
    public Reply info(Request r) {
        Store.Request request = store.request(r.get("id"));
        if (request == null) {
            return BackendServer.fail(404, "no such request");
        }
        JsonObject detail = RideApi.detail(request);
        for (Map<String, String> item : request.items) {
            Map<String, Object> row = storeRow(item.get("m_place_id"));
            if (row != null) {
                detail.add("place_info", BackendServer.GSON.toJsonTree(place(row)));
            }
        }
        detail.add("items_info", BackendServer.GSON.toJsonTree(request.items));
        double fare = Double.parseDouble(request.fields.getOrDefault("estimate_fare", "0"));
        double items = Double.parseDouble(request.fields.getOrDefault("estimate_item_price", "0"));
        double promo = Math.min(fare, Double.parseDouble(request.fields.getOrDefault("promo_cost", "0")));
        detail.addProperty("item_price", items);
        detail.addProperty("subtotal", items);
        detail.addProperty("total_charged", items + fare - promo);
        Store.Product product = ride.product(request.fields.get("m_product_food_id"));
        if (product != null) {
            detail.addProperty("product_name_en", product.name_en);
            detail.addProperty("product_name_lo", product.name_lo);
        }
        JsonObject orderInfo = new JsonObject();
        Store.Account rider = store.account(Integer.parseInt(request.fields.getOrDefault("m_user_request_id", "0")));
        orderInfo.addProperty("first_name", rider == null ? "" : rider.first_name);
        detail.add("order_info", orderInfo);
        for (Driver driver : store.drivers) {
            if (String.valueOf(driver.id).equals(request.fields.get("m_driver_id"))) {
                detail.add("driver_info", BackendServer.GSON.toJsonTree(driver));
            }
        }
        return BackendServer.ok(detail);
    }
}
