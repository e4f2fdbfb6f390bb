/*
 * Carries the rider's voucher list reply; each Company in result.content is one voucher with its
 * service, dates and usage counts.
 */
package unnamed;

import java.util.List;

/**
 * Envelope of company/promo/getAllPromoByUserId: the rider's vouchers.
 */
public class MyPromotionListResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        public List<Company> content;
    }

    public Result getResult() {
        return result;
    }
}
