package unnamed;

import java.util.List;/**
 * Envelope of support/feedback/getAll: the kinds of issue a rider may report.
 */
public class FeedbackResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        /**
         * The issue kinds the rider may choose from.
         */
        public List<IssueItem> content;
    }

    public Result getResult() {
        return result;
    }
}
