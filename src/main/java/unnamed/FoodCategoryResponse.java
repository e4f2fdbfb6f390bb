/*
 * Carries the food category reply; content stays typed as plain Objects, which Gson fills with
 * maps keyed by field name.
 */
package unnamed;

import java.util.List;/**
 * Envelope of category/getAll: the food categories.
 */
public class FoodCategoryResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        public List<Object> content;
    }

    public Result getResult() {
        return result;
    }
}
