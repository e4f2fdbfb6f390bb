/*
 * Response holder with a status, an error message and a result whose content is a ContentInfo. Its
 * fields are public and have getters only.
 */
package unnamed;

public class InfoResponse {
    public String error_message;
    public InfoResult result;
    public String status;

    public String getError_message() {
        return error_message;
    }

    public InfoResult getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public class InfoResult {
        public ContentInfo content;
    }
}
