/*
 * Maps a place's types to one of three drawable ids. It checks the first type and then the last,
 * testing transit names before food names, and falls back to the default.
 */
package unnamed;

import com.cyvitia.gx.rider.R;

/**
 * The marker shown beside a place found by the search, by the place's types.
 */
public enum PlaceTypeIcon {
    DEFAULT(R.drawable.ic_place_default),
    TRANSIT(R.drawable.ic_place_transit),
    FOOD(R.drawable.ic_place_food);

    public final int value;

    PlaceTypeIcon(int value) {
        this.value = value;
    }

    /**
     * The first type is tested fully before the last, so with first "cafe" and last "bus_station"
     * the result is FOOD. Neither argument may be null, since a switch on a null String throws
     * NullPointerException.
     */
    public static int getIdImageDrawable(String firstType, String lastType) {
        for (String type : new String[]{firstType, lastType}) {
            switch (type) {
                case "airport":
                case "bus_station":
                case "train_station":
                case "transit_station":
                    return TRANSIT.value;
                case "restaurant":
                case "cafe":
                case "food":
                    return FOOD.value;
            }
        }
        return DEFAULT.value;
    }
}
