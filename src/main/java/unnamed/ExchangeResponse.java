package unnamed;

/**
 * Envelope of store/promo/exchange: the coupon the rider now holds.
 */
public class ExchangeResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        /**
         * The coupon the exchange gave the rider.
         */
        public PromotionInfo content;
    }

    public Result getResult() {
        return result;
    }
}
