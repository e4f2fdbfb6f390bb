/*
 * Gson envelope with status, error_message and a result whose content holds one ProductInfo2 per
 * product.
 */
package unnamed;

import java.util.List;/**
 * Envelope of pm/setting/getAllByProvinceCode: each product's return-trip discount.
 */
public class ProductSettingResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        public List<ProductInfo2> content;
    }

    public Result getResult() {
        return result;
    }
}
