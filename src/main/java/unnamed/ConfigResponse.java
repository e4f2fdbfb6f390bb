package unnamed;

/**
 * Envelope of setting/getConfig: the server's date formats and search settings, the request
 * choices it offers, and how long a driver has to answer a request.
 */
public class ConfigResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        public Content content;
    }

    public class Content {
        public AppSettings settings;
        public TypeConfig types;
        /**
         * In milliseconds, as the name says; 30000 gives a driver 30 seconds.
         */
        public int wait_time_millis;
    }

    public Result getResult() {
        return result;
    }
}
