package unnamed;

/**
 * Envelope of server/getNewGcpAPIKey.
 */
public class ApiKeyResponse {

    public String status;

    public String error_message;
}
