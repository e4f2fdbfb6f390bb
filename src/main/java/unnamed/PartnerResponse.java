package unnamed;

import com.cyvitia.gx.server.api2_1.model.store.CategoryCompany;

import java.util.List;/**
 * Envelope of place/getAllByProvinceCode: the partner places of a province.
 */
public class PartnerResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        /**
         * The partner places, typed as CategoryCompany.
         */
        public List<CategoryCompany> content;
    }

    public Result getResult() {
        return result;
    }
}
