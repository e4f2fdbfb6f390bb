package unnamed;

/**
 * Envelope of the food POST request: the id and time of the request created.
 */
public class RequestResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        public RequestResponse3.Content content;

    }

    public Result getResult() {
        return result;
    }
}
