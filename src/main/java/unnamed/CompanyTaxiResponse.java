package unnamed;

import java.util.List;/**
 * Envelope of com-taxi/company/getAll: the taxi companies of a province.
 */
public class CompanyTaxiResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        /**
         * The taxi companies of the province that was asked for.
         */
        public List<CompanyInfo> content;
    }

    public Result getResult() {
        return result;
    }
}
