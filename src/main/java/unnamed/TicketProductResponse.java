package unnamed;

import java.util.List;/**
 * Envelope of the ticket product/getAllByProvinceCode: the coach services of a province.
 */
public class TicketProductResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        /**
         * Found under result.services, not result.content as in the other envelopes.
         */
        public List<TicketService> services;
    }

    public Result getResult() {
        return result;
    }
}
