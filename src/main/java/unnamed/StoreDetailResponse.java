package unnamed;

import com.cyvitia.gx.rider.server.model_v2_1.food.Food;

import java.util.List;/**
 * Envelope of item/getAllByPlaceId: a store's menu, and the store itself.
 */
public class StoreDetailResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        /**
         * The store's menu items; place is the store they belong to.
         */
        public List<Food> content;
        public Place place;
    }

    public Result getResult() {
        return result;
    }
}
