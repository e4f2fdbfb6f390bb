package unnamed;

import java.util.List;

/**
 * Envelope of store/promo/getAllUserExchangeByUserId: the coupons the rider has exchanged.
 */
public class MyCouponListResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        /**
         * Each coupon the rider holds after an exchange.
         */
        public List<PromotionInfo> content;
    }

    public Result getResult() {
        return result;
    }
}
