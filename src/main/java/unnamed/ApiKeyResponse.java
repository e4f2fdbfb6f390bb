package unnamed;

/**
 * Envelope of server/getNewGcpAPIKey: a new Google web-service key.
 */
public class ApiKeyResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        public String content;
    }

    /**
     * Gson leaves fields missing from the JSON null, so this returns null when the reply has no
     * result.
     */
    public Result getResult() {
        return result;
    }
}
