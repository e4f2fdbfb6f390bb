package unnamed;

/**
 * Envelope of the ticket POST request: the request created.
 */
public class RequestResponse4 {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        /**
         * Here the request sits under result.request rather than result.content.
         */
        public Request request;
    }

    public class Request {
        public int request_id;
    }

    public Result getResult() {
        return result;
    }
}
