/*
 * Holds the system info reply; result.content stays an untyped Object for callers to interpret.
 */
package unnamed;

/**
 * Envelope of system/system/getInfo.
 */
public class SystemInfoResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        public Object content;
    }

    public Result getResult() {
        return result;
    }
}
