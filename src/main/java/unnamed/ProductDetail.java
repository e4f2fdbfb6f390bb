/*
 * Gson model of one product record, with every field a String bound to a snake_case JSON key. Each
 * field is marked @Expose, so it is kept by a Gson built to handle only exposed fields. Names come
 * in _en and _lo pairs, alongside product, company and province identifiers.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDetail
{
    /**
     * Any key absent from the JSON leaves its field null.
     */
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("product_id")
    @Expose
    public String productId;
    @SerializedName("company_id")
    @Expose
    public String companyId;
    @SerializedName("name_en")
    @Expose
    public String nameEn;
    @SerializedName("name_lo")
    @Expose
    public String nameLo;
    @SerializedName("description_en")
    @Expose
    public String descriptionEn;
    @SerializedName("description_lo")
    @Expose
    public String descriptionLo;
    @SerializedName("type")
    @Expose
    public String type;
    /**
     * Fee, ratio, capacity, order and count values arrive as text, so callers must parse them and
     * handle null or malformed strings themselves.
     */
    @SerializedName("cancelation_fee")
    @Expose
    public String cancelationFee;
    @SerializedName("commission_ratio")
    @Expose
    public String commissionRatio;
    @SerializedName("return_discount_ratio")
    @Expose
    public String returnDiscountRatio;
    @SerializedName("capacity")
    @Expose
    public String capacity;
    @SerializedName("display_order")
    @Expose
    public String displayOrder;
    @SerializedName("note")
    @Expose
    public String note;
    /**
     * Kept as raw text; no flag parsing happens here.
     */
    @SerializedName("delete_flag")
    @Expose
    public String deleteFlag;
    @SerializedName("total_items")
    @Expose
    public String totalItems;
    @SerializedName("category_code")
    @Expose
    public String categoryCode;
    @SerializedName("product_code")
    @Expose
    public String productCode;
    @SerializedName("product_name_en")
    @Expose
    public String productNameEn;
    @SerializedName("product_name_lo")
    @Expose
    public String productNameLo;
    @SerializedName("company_code")
    @Expose
    public String companyCode;
    @SerializedName("company_name_lo")
    @Expose
    public String companyNameLo;
    @SerializedName("province_name_en")
    @Expose
    public String provinceNameEn;
    @SerializedName("province_name_lo")
    @Expose
    public String provinceNameLo;

}
