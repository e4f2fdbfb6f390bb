/*
 * Holds a booking reply: a status string, an error message, and a nested result whose content is
 * an ExpressOrder.
 */
package unnamed;

public class BookingResponse {
    public ResponseResult result;
    public String status;
    public String error_message;

    /**
     * Inner, non-static wrapper, so each instance is tied to an enclosing BookingResponse.
     */
    public class ResponseResult {
        public ExpressOrder content;
    }

    public String getError_message() {
        return error_message;
    }

    public ResponseResult getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }
}
