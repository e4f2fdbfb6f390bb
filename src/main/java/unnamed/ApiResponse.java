/*
 * Carries a reply's status text, an error message, and a result whose content field holds the
 * payload.
 */
package unnamed;

public class ApiResponse {

    public String status;

    public String error_message;

    public Result result;


    public class Result {
        public ResponseContent content;
    }

    public String getError_message() {
        return error_message;
    }

    public Result getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }
}
