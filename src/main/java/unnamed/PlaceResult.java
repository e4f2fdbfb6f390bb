/*
 * Gson model of one Places search hit: the JSON keys formatted_address and place_id map onto
 * address and placeId, the other keys map by field name, and the coordinates sit under
 * geometry.location.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One place of a Places text search.
 */
public class PlaceResult {
    public String name;
    @SerializedName("formatted_address")
    public String address;
    public List<String> types;
    @SerializedName("place_id")
    public String placeId;
    public Geometry geometry;

    public static class Geometry {
        public Location location;
    }

    public static class Location {
        public double lat;
        public double lng;
    }
}
