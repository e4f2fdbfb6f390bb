package unnamed;

/**
 * Envelope of the account calls (verifyAccount, registerAccount, me): the signed-in rider.
 */
public class LoginResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        /**
         * The rider's account as the server returned it.
         */
        public RiderInfo content;
    }

    public Result getResult() {
        return result;
    }
}
