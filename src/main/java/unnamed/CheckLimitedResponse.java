package unnamed;

/**
 * Envelope of company/promo/checkLimited: whether the rider may still use the voucher.
 */
public class CheckLimitedResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        /**
         * True when the rider may still use the voucher.
         */
        public boolean content;
    }

    public Result getResult() {
        return result;
    }
}
