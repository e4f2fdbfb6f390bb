// Backend replacement (see BackendServer): the coach services (/pm-ticket/), their scheduled trips
// searched by provinces and service, a trip's seats taken and a seat booked (/rm-ticket/), the
// fares and shared trips a rider creates (/rm-ticket/request) and the drivers found for them
// (/ai/ticket/find).
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.Store.Driver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TicketApi {
    public final RideApi ride;
    public final Store store;

    public TicketApi(RideApi ride) {
        this.ride = ride;
        this.store = ride.store;
    }

    public void register(BackendServer server) {
        server.route("GET /pm-ticket/product/getAllByProvinceCode", r -> {
            Reply reply = BackendServer.ok(null);
            List<Map<String, Object>> services = new ArrayList<>();
            for (Map<String, Object> service : store.ticket_services) {
                if (service.get("m_province_code").equals(r.get("m_province_code"))) {
                    services.add(service);
                }
            }
            if (services.isEmpty()) {
                return BackendServer.fail(404, "no coach service in the province");
            }
            ((JsonObject) reply.body).getAsJsonObject("result").add("services", BackendServer.GSON.toJsonTree(services));
            return reply;
        });
        server.route("GET /pm-ticket/product/getInfoById", this::product);
        server.route("GET /rm-ticket/request/getAllByProvinceCode", this::search);
        server.route("GET /rm-ticket/request/getInfoById", this::info);
        server.route("POST /rm-ticket/ticket/insert", this::insert);
        server.route("GET /rm-ticket/request/price", r -> BackendServer.ok(ride.prices(r.get("m_province_code"), "TICKET",
                Double.parseDouble(r.get("estimate_distance")), r.get("ticket_type"))));
        server.route("GET /ai/ticket/find", ride::findDrivers);
        server.route("POST /rm-ticket/request", r -> {
            Store.Request request = ride.create("TICKET", r);
            JsonObject body = new JsonObject();
            body.addProperty("status", "OK");
            JsonObject result = new JsonObject();
            JsonObject created = new JsonObject();
            created.addProperty("request_id", request.id);
            result.add("request", created);
            body.add("result", result);
            return new Reply(200, body);
        });
    }

    public Map<String, Object> trip(String id) {
        for (Map<String, Object> trip : store.ticket_trips) {
            if (trip.get("id").equals(id) || trip.get("request_id").equals(id)) {
                return trip;
            }
        }
        return null;
    }

    /** The trips of the service from the start province, to the end province when one is given. */
    public Reply search(Request r) {
        String end = r.get("m_province_end_code");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> trip : store.ticket_trips) {
            if (trip.get("province_start_code").equals(r.get("m_province_start_code"))
                    && (end == null || end.isEmpty() || trip.get("province_end_code").equals(end))
                    && trip.get("product_ticket_id").equals(r.get("m_product_ticket_id"))) {
                Map<String, Object> row = new LinkedHashMap<>(trip);
                row.remove("tickets");
                row.put("total_tickets", String.valueOf(9 - ((List<?>) trip.get("tickets")).size()));
                found.add(row);
            }
        }
        return BackendServer.ok(found);
    }

    /** The coach product of a trip's service. */
    public Reply product(Request r) {
        Map<String, Object> trip = trip(r.get("id"));
        for (Map<String, Object> service : store.ticket_services) {
            if (trip != null && service.get("serviceCode").equals(trip.get("product_ticket_id"))) {
                Map<String, Object> product = new LinkedHashMap<>();
                product.put("name_en", service.get("productName"));
                product.put("name_lo", service.get("serviceName"));
                return BackendServer.ok(product);
            }
        }
        return BackendServer.fail(404, "no such product");
    }

    /** A seat of a trip for a rider; a seat taken already is refused. */
    public Reply insert(Request r) {
        Map<String, Object> trip = trip(r.get("t_ticket_id"));
        if (trip == null) {
            return BackendServer.fail(404, "no such trip");
        }
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> tickets = (List<Map<String, Object>>) trip.get("tickets");
        int seat = Integer.parseInt(r.get("display_order"));
        for (Map<String, Object> ticket : tickets) {
            if (((Number) ticket.get("display_order")).intValue() == seat) {
                return BackendServer.fail(409, "seat taken");
            }
        }
        Map<String, Object> ticket = new LinkedHashMap<>();
        ticket.put("id", 100 * Integer.parseInt((String) trip.get("id")) + seat);
        ticket.put("display_order", seat);
        ticket.put("floor_order", Integer.parseInt(r.get("floor_order")));
        ticket.put("m_user_id", r.get("m_user_id"));
        ticket.put("request_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        tickets.add(ticket);
        return BackendServer.ok(ticket.get("id"));
    }

    /** The seats of the trip that the user booked, in seat order. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> seats(Map<String, Object> trip, String userId) {
        List<Map<String, Object>> seats = new ArrayList<>();
        for (Map<String, Object> ticket : (List<Map<String, Object>>) trip.get("tickets")) {
            if (userId.equals(ticket.get("m_user_id"))) {
                seats.add(ticket);
            }
        }
        seats.sort(Comparator.comparingInt(ticket -> ((Number) ticket.get("display_order")).intValue()));
        return seats;
    }

    /** The start and end of a scheduled trip, as a shared trip's route gives them. */
    public static JsonObject route(Map<String, Object> trip) {
        JsonObject route = new JsonObject();
        route.addProperty("start_address", (String) trip.get("start_address"));
        route.addProperty("end_address", (String) trip.get("end_address"));
        return route;
    }

    /**
     * A scheduled trip with all its seats taken; the seats a rider booked on a trip, asked by the
     * first one's id; or a shared trip (no seats): its route, product, fare and driver.
     */
    @SuppressWarnings("unchecked")
    public Reply info(Request r) {
        Map<String, Object> trip = trip(r.get("id"));
        if (trip != null) {
            return BackendServer.ok(trip);
        }
        JsonObject detail;
        List<Map<String, Object>> seats = new ArrayList<>();
        String serviceKey;
        String serviceId;
        Store.Request request = store.request(r.get("id"));
        for (Map<String, Object> scheduled : store.ticket_trips) {
            for (Map<String, Object> ticket : (List<Map<String, Object>>) scheduled.get("tickets")) {
                if (String.valueOf(ticket.get("id")).equals(r.get("id"))) {
                    trip = scheduled;
                    seats = seats(scheduled, (String) ticket.get("m_user_id"));
                }
            }
        }
        if (trip != null) {
            detail = BackendServer.GSON.toJsonTree(trip).getAsJsonObject();
            detail.add("route", route(trip));
            detail.addProperty("estimate_fare", Double.parseDouble((String) trip.get("estimate_fare")) * seats.size());
            if (!seats.isEmpty()) {
                detail.addProperty("request_time", (String) seats.get(0).get("request_time"));
            }
            serviceKey = "serviceCode";
            serviceId = (String) trip.get("product_ticket_id");
        } else if (request != null) {
            detail = RideApi.detail(request);
            detail.add("route", new JsonParser().parse(request.fields.getOrDefault("route", "{}")));
            serviceKey = "id";
            serviceId = request.fields.get("m_product_ticket_id");
        } else {
            return BackendServer.fail(404, "no such request");
        }
        detail.add("tickets", BackendServer.GSON.toJsonTree(seats));
        double fare = detail.has("estimate_fare") ? detail.get("estimate_fare").getAsDouble() : 0;
        detail.addProperty("normal_fare", fare);
        detail.addProperty("subtotal", fare);
        detail.addProperty("total_charged", fare);
        for (Map<String, Object> service : store.ticket_services) {
            if (service.get(serviceKey).equals(serviceId)) {
                detail.addProperty("product_name_en", (String) service.get("productName"));
                detail.addProperty("product_name_lo", (String) service.get("serviceName"));
            }
        }
        String driverId = request == null ? null : request.fields.get("m_driver_id");
        for (Driver driver : store.drivers) {
            if (String.valueOf(driver.id).equals(driverId)) {
                detail.add("driver_info", BackendServer.GSON.toJsonTree(driver));
            }
        }
        return BackendServer.ok(detail);
    }
}
