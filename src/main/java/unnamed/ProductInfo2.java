/*
 * Holds one product record that Gson reads from JSON, where keys such as id and product_code fill
 * differently named Java fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductInfo2 {

    public int company_id;
    public int product_id;

    @SerializedName("id")
    @Expose
    public int productProvinceId;
    @SerializedName("product_code")
    @Expose
    public String productProvinceCode;
    @SerializedName("product_name")
    @Expose
    public String productName;

    @SerializedName("product_name_en")
    @Expose
    public String productNameEn;

    @SerializedName("estimate_fare")
    @Expose
    public Double estimateFare;

    @SerializedName("return_discount_ratio")
    @Expose
    public Double returnDiscountRatio;

    public int commission_ratio;

    @SerializedName("prices")
    @Expose
    public String prices;
}
