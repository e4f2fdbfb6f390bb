package unnamed;

import java.util.List;

/**
 * The answer of a Places text search: its status ("OK", "ZERO_RESULTS", "OVER_QUERY_LIMIT", ...)
 * and the places found.
 */
public class PlaceSearchResponse {
    /**
     * Kept as plain text, so a status the app does not know still parses.
     */
    public String status;
    public List<PlaceResult> results;
}
