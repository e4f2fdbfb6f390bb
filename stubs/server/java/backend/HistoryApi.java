// Backend replacement (see BackendServer): the user's history of each service (/personal/), from
// the requests stored: the user's own, newest first, a page of row_per_page at a time, within the
// dates asked when given.
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class HistoryApi {
    public final RideApi ride;
    public final Store store;

    public HistoryApi(RideApi ride) {
        this.ride = ride;
        this.store = ride.store;
    }

    public void register(BackendServer server) {
        server.route("GET /personal/ride/getHistory", r -> content(r, "RIDE", "form_datetime"));
        server.route("GET /personal/request/express/getHistory", r -> content(r, "EXPRESS", "form_datetime"));
        server.route("GET /personal/request/food/getHistory", r -> content(r, "FOOD", "from_datetime"));
        server.route("GET /personal/request/rent/getHistory", r -> content(r, "RENT", "form_datetime"));
        server.route("GET /personal/request/ticket/getHistory", r -> {
            JsonObject body = new JsonObject();
            body.addProperty("status", "OK");
            JsonObject data = new JsonObject();
            data.add("items", rows(r, "TICKET", "form_datetime"));
            body.add("data", data);
            return new Reply(200, body);
        });
    }

    public Reply content(Request r, String service, String fromName) {
        Reply reply = BackendServer.ok(null);
        ((JsonObject) reply.body).getAsJsonObject("result").add("content", rows(r, service, fromName));
        return reply;
    }

    /** The page asked of the user's requests of the service, as that service's list shows them. */
    public JsonArray rows(Request r, String service, String fromName) {
        List<Store.Request> mine = new ArrayList<>();
        List<Store.Request> all = new ArrayList<>(store.requests);
        if (service.equals("TICKET")) {
            all.addAll(bookedSeats(r.get("m_user_id")));
        }
        for (Store.Request request : all) {
            String from = r.get(fromName);
            String to = r.get("to_datetime");
            if (request.service.equals(service) && r.get("m_user_id").equals(request.fields.get("m_user_request_id"))
                    && (from == null || from.isEmpty() || request.request_time.compareTo(from) >= 0)
                    && (to == null || to.isEmpty() || request.request_time.compareTo(to) <= 0)) {
                mine.add(0, request);
            }
        }
        mine.sort(Comparator.comparing((Store.Request request) -> request.request_time).reversed());
        int rows = Integer.parseInt(r.get("row_per_page"));
        int first = Integer.parseInt(r.get("page")) * rows;
        JsonArray page = new JsonArray();
        for (Store.Request request : mine.subList(Math.min(first, mine.size()), Math.min(first + rows, mine.size()))) {
            page.add(row(request));
        }
        return page;
    }

    /** The coach trips on which the user booked seats, each as a ticket request of those seats (by the first one's id). */
    public List<Store.Request> bookedSeats(String userId) {
        List<Store.Request> booked = new ArrayList<>();
        for (Map<String, Object> trip : store.ticket_trips) {
            List<Map<String, Object>> seats = TicketApi.seats(trip, userId);
            if (!seats.isEmpty()) {
                Store.Request request = new Store.Request();
                request.id = ((Number) seats.get(0).get("id")).intValue();
                request.service = "TICKET";
                request.status = (String) trip.get("status");
                request.request_time = (String) seats.get(0).get("request_time");
                request.fields.put("m_user_request_id", userId);
                request.fields.put("route", BackendServer.GSON.toJson(TicketApi.route(trip)));
                request.fields.put("estimate_fare", String.valueOf(Double.parseDouble((String) trip.get("estimate_fare")) * seats.size()));
                booked.add(request);
            }
        }
        return booked;
    }

    public JsonObject row(Store.Request request) {
        JsonObject row = RideApi.detail(request);
        double fare = Double.parseDouble(request.fields.getOrDefault("estimate_fare", "0"));
        double promo = Double.parseDouble(request.fields.getOrDefault("promo_cost", "0"));
        row.addProperty("promo_cost", promo);
        switch (request.service) {
            case "RIDE":
                Store.Product product = ride.product(request.fields.get("m_product_ride_id"));
                row.addProperty("history_product_name_lo", product == null ? null : product.name_lo);
                row.addProperty("history_total_charged", fare);
                row.addProperty("history_distance", Double.parseDouble(request.fields.getOrDefault("estimate_distance", "0")));
                break;
            case "EXPRESS":
                row.addProperty("estimate_start_address", request.fields.get("start_address"));
                row.add("items", BackendServer.GSON.toJsonTree(request.items));
                row.addProperty("total_charged", fare);
                break;
            case "FOOD":
                row.addProperty("requestId", String.valueOf(request.id));
                row.addProperty("requestTime", request.request_time);
                row.addProperty("endAddress", request.fields.get("end_address"));
                row.addProperty("totalCost", fare + Double.parseDouble(request.fields.getOrDefault("estimate_item_price", "0")));
                row.addProperty("promoCost", promo);
                JsonObject place = new JsonObject();
                for (Map<String, Object> shop : store.stores) {
                    if (!request.items.isEmpty() && shop.get("id").equals(request.items.get(0).get("m_place_id"))) {
                        place.addProperty("address", (String) shop.get("address"));
                    }
                }
                row.add("store", place);
                break;
            case "RENT":
                row.addProperty("estimateFare", fare);
                JsonArray destinations = new JsonArray();
                for (JsonElement stop : new JsonParser().parse(request.fields.getOrDefault("destinations", "[]")).getAsJsonArray()) {
                    JsonObject destination = new JsonObject();
                    destination.add("end_address", stop.getAsJsonObject().get("address"));
                    destinations.add(destination);
                }
                row.add("listDestinationAddress", destinations);
                break;
            case "TICKET":
                JsonObject route = new JsonParser().parse(request.fields.getOrDefault("route", "{}")).getAsJsonObject();
                row.addProperty("label", String.valueOf(request.id));
                row.add("start_address", route.get("start_address"));
                row.add("end_address", route.get("end_address"));
                row.addProperty("price", fare);
                break;
        }
        return row;
    }
}
