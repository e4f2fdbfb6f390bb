/*
 * Carries an insert reply; content is typed as Object, so Gson fills it with whatever JSON comes
 * back and callers must cast.
 */
package unnamed;

/**
 * Envelope of an insert (ticket/insert, system/support/issue/insert).
 */
public class InsertResponse {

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
