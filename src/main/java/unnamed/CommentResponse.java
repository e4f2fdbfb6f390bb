package unnamed;

/**
 * Envelope of the calls that answer yes or no (verifyIntroduceCode, updateProfile, status updates).
 */
public class CommentResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        /**
         * True when the server carried out the call.
         */
        public boolean content;
    }

    public Result getResult() {
        return result;
    }
}
