/*
 * Holds the server's reply for a product list: a status, an error message, and the products in
 * result.content.
 */
package unnamed;

import java.util.List;/**
 * Envelope of the product lists (product/getAllByProvinceCode).
 */
public class ServiceListResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        public List<Product> content;
    }

    public Result getResult() {
        return result;
    }
}
