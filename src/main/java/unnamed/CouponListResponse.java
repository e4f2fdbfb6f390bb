package unnamed;

import java.util.List;

/**
 * Envelope of store/promo/getAllByProvinceCode: the partner coupons of an area.
 */
public class CouponListResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        /**
         * The coupons of the area, each taken in exchange for points.
         */
        public List<ExchangeItem> content;
    }

    public Result getResult() {
        return result;
    }
}
