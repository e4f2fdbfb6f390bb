/*
 * Gson model for a product list reply whose result object holds a content array of ProductInfo;
 * either value is null when it is absent from the JSON.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductListResponse {

    @SerializedName("result")
    @Expose
    public ProductListResult result;

    public ProductListResult getResult() {
        return result;
    }

    public class ProductListResult {
        @SerializedName("content")
        @Expose
        public List<ProductInfo> content = null;
    }
}
