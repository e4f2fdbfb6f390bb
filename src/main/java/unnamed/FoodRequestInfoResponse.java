package unnamed;

/**
 * Envelope of the food request/getInfoById: the order.
 */
public class FoodRequestInfoResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        /**
         * The food order with its details.
         */
        public OrderDetails content;

    }

    public Result getResult() {
        return result;
    }
}
