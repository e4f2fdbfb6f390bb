/*
 * Builds a Directions request URL from the waypoints and options, fetches it on the background
 * thread, and parses the JSON into Route objects that AbstractRouting hands to the listener. The
 * Builder fills one Routing; execute then runs constructURL, reads the whole reply, and parse sums
 * each route's legs and decodes its overview polyline. Any exception along the way becomes a null
 * result, which the listener sees as a failure.
 */
package com.cyvitia.gx.core.map.model;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Asks the Directions web service (at the URL the builder is given) for the routes through the
 * waypoints, and parses each route's length, duration and overview polyline.
 */
public class Routing extends AbstractRouting {
    public TravelMode travelMode = TravelMode.DRIVING;
    public boolean alternativeRoutes;
    public LatLng[] waypoints;
    public String language;
    /**
     * Parameters are appended straight after this text, so it must already end in "?" or "&".
     */
    public String googleServiceURL;

    public static class Builder {
        /**
         * Setters write into this one instance and build returns it as is, so a Builder yields a
         * single Routing, which as an AsyncTask runs once.
         */
        public final Routing routing = new Routing();

        public Builder travelMode(TravelMode travelMode) {
            routing.travelMode = travelMode;
            return this;
        }

        public Builder withListener(RoutingListener listener) {
            routing.listener = listener;
            return this;
        }

        public Builder alternativeRoutes(boolean alternativeRoutes) {
            routing.alternativeRoutes = alternativeRoutes;
            return this;
        }

        public Builder waypoints(LatLng... waypoints) {
            routing.waypoints = waypoints;
            return this;
        }

        public Builder language(String language) {
            routing.language = language;
            return this;
        }

        /** The service's URL up to its parameters, such as ".../directions/json?key=KEY&". */
        public Builder googleServiceURL(String url) {
            routing.googleServiceURL = url;
            return this;
        }

        public Routing build() {
            return routing;
        }
    }

    /**
     * The first waypoint is the origin and the last the destination; with one waypoint both are
     * the same point, and an empty array throws here.
     */
    public String constructURL() throws Exception {
        LatLng origin = waypoints[0];
        LatLng destination = waypoints[waypoints.length - 1];
        StringBuilder url = new StringBuilder(googleServiceURL)
                .append("origin=").append(origin.latitude).append(',').append(origin.longitude)
                .append("&destination=").append(destination.latitude).append(',').append(destination.longitude)
                .append("&mode=").append(travelMode.value)
                .append("&alternatives=").append(alternativeRoutes);
        // Only the points between the ends become via points, joined by "|" and URL-encoded: for
        // A, B, C, D the parameter holds B and C.
        if (waypoints.length > 2) {
            StringBuilder via = new StringBuilder();
            for (int i = 1; i < waypoints.length - 1; i++) {
                via.append(i > 1 ? "|" : "").append(waypoints[i].latitude).append(',').append(waypoints[i].longitude);
            }
            url.append("&waypoints=").append(URLEncoder.encode(via.toString(), "UTF-8"));
        }
        if (language != null) {
            url.append("&language=").append(language);
        }
        return url.toString();
    }

    @Override
    protected ArrayList<Route> doInBackground(Void... voids) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(constructURL()).openConnection();
            // The \A delimiter makes next() return the whole body as one token; an empty body
            // throws, as does getInputStream on an HTTP error code, and both end in null.
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                return parse(new JSONObject(scanner.useDelimiter("\\A").next()));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static ArrayList<Route> parse(JSONObject json) throws Exception {
        if (!"OK".equals(json.getString("status"))) {
            return null;
        }
        ArrayList<Route> routes = new ArrayList<>();
        JSONArray jsonRoutes = json.getJSONArray("routes");
        for (int i = 0; i < jsonRoutes.length(); i++) {
            JSONObject jsonRoute = jsonRoutes.getJSONObject(i);
            Route route = new Route();
            JSONArray legs = jsonRoute.getJSONArray("legs");
            // Distance and duration are summed over the legs: legs of 1200 m and 800 m give a
            // route of 2000 m.
            for (int j = 0; j < legs.length(); j++) {
                route.distanceValue += legs.getJSONObject(j).getJSONObject("distance").getInt("value");
                route.durationValue += legs.getJSONObject(j).getJSONObject("duration").getInt("value");
            }
            route.points = decodePolyline(jsonRoute.getJSONObject("overview_polyline").getString("points"));
            routes.add(route);
        }
        return routes;
    }

    /** Decodes the encoded polyline format of the Google web services. */
    public static ArrayList<LatLng> decodePolyline(String encoded) {
        ArrayList<LatLng> points = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < encoded.length()) {
            int[] delta = new int[2];
            // Each character minus 63 carries five bits, lowest first; a value of 32 or more means
            // another chunk follows. The lowest bit of the assembled number marks a negative
            // delta, stored inverted. For "A@": 'A' gives 2, a delta of +1; '@' gives 1, a delta
            // of ~0 = -1.
            for (int k = 0; k < 2; k++) {
                int shift = 0;
                int result = 0;
                int b;
                do {
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                delta[k] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += delta[0];
            lng += delta[1];
            // Coordinates are running sums of deltas in units of 1e-5 degrees, so "A@" yields the
            // point (0.00001, -0.00001) and each later point builds on it.
            points.add(new LatLng(lat / 1e5, lng / 1e5));
        }
        return points;
    }
}
