package com.cyvitia.gx.core.map.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A route of the Directions service: its length, its duration and its points.
 */
public class Route {
    /**
     * Sums over all legs of the route, in metres and seconds. Routing.parse fills them; they stay
     * 0 until then.
     */
    public int distanceValue;
    public int durationValue;
    public List<LatLng> points = new ArrayList<>();

    /** Metres. */
    public int getDistanceValue() {
        return distanceValue;
    }

    /** Seconds. */
    public int getDurationValue() {
        return durationValue;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
