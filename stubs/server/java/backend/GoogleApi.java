// Backend replacement (see BackendServer): the two Google web services the app calls, the Places
// text search (over the seed's gazetteer) and Directions (a straight line, its length by the
// haversine formula, at 30 km/h, encoded as the Directions service encodes polylines).
package backend;

import backend.BackendServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GoogleApi {
    public final Store store;

    public GoogleApi(Store store) {
        this.store = store;
    }

    public void register(BackendServer server) {
        server.route("GET /maps/api/place/textsearch/json", this::textSearch);
        server.route("GET /maps/api/directions/json", this::directions);
    }

    public BackendServer.Reply textSearch(Request r) {
        String query = r.get("query").toLowerCase(Locale.ROOT);
        String[] location = r.get("location").split(",");
        double lat = Double.parseDouble(location[0]);
        double lng = Double.parseDouble(location[1]);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> place : store.places) {
            if ((place.get("name") + " " + place.get("formatted_address")).toLowerCase(Locale.ROOT).contains(query)) {
                found.add(place);
            }
        }
        // Matches come nearest to location first and all at once, unlike Places text search, which
        // ranks by relevance and pages twenty results at a time.
        found.sort(Comparator.comparingDouble(p -> Store.km(lat, lng, coordinate(p, "lat"), coordinate(p, "lng"))));
        JsonObject body = new JsonObject();
        body.addProperty("status", found.isEmpty() ? "ZERO_RESULTS" : "OK");
        body.add("results", BackendServer.GSON.toJsonTree(found));
        return new BackendServer.Reply(200, body);
    }

    @SuppressWarnings("unchecked")
    public static double coordinate(Map<String, Object> place, String key) {
        return (Double) ((Map<String, Object>) ((Map<String, Object>) place.get("geometry")).get("location")).get(key);
    }

    public BackendServer.Reply directions(Request r) {
        String[] from = r.get("origin").split(",");
        String[] to = r.get("destination").split(",");
        // Only "lat,lng" is read here, whereas Directions also accepts addresses and place ids.
        double[] a = {Double.parseDouble(from[0]), Double.parseDouble(from[1])};
        double[] b = {Double.parseDouble(to[0]), Double.parseDouble(to[1])};
        int metres = (int) Math.round(Store.km(a[0], a[1], b[0], b[1]) * 1000);
        // The leg holds only numeric values, while Directions legs also carry text, addresses and
        // steps.
        JsonObject leg = new JsonObject();
        JsonObject distance = new JsonObject();
        distance.addProperty("value", metres);
        JsonObject duration = new JsonObject();
        duration.addProperty("value", (int) Math.round(metres / (30 / 3.6)));
        leg.add("distance", distance);
        leg.add("duration", duration);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", encode(a) + encodeDelta(a, b));
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        route.add("overview_polyline", polyline);
        JsonArray routes = new JsonArray();
        routes.add(route);
        JsonObject body = new JsonObject();
        body.addProperty("status", "OK");
        body.add("routes", routes);
        return new BackendServer.Reply(200, body);
    }

    public static String encode(double[] point) {
        return encodeValue(Math.round(point[0] * 1e5)) + encodeValue(Math.round(point[1] * 1e5));
    }

    public static String encodeDelta(double[] from, double[] to) {
        return encodeValue(Math.round(to[0] * 1e5) - Math.round(from[0] * 1e5))
                + encodeValue(Math.round(to[1] * 1e5) - Math.round(from[1] * 1e5));
    }

    public static String encodeValue(long value) {
        value = value < 0 ? ~(value << 1) : value << 1;
        StringBuilder out = new StringBuilder();
        while (value >= 0x20) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        out.append((char) (value + 63));
        return out.toString();
    }
}
