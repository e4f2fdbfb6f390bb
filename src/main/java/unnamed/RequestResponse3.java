package unnamed;

/**
 * Envelope of the POST request of a ride, food order or rent: the id and time of the request created.
 */
public class RequestResponse3 {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        public Content content;
    }

    public class Content {
        /**
         * Read as result.content.request_id; either level is null when missing from the body.
         */
        public int request_id;
        public String request_time;
    }

    public Result getResult() {
        return result;
    }
}
