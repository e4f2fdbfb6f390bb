package unnamed;

/**
 * Envelope of support/issue/insert.
 */
public class IssueResponse {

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
