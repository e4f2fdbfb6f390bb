package unnamed;

import java.util.List;/**
 * Envelope of store/find: the stores near a point.
 */
public class StoreListResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        /**
         * The stores found near the point the request gave.
         */
        public List<Place> content;
    }

    public Result getResult() {
        return result;
    }
}
