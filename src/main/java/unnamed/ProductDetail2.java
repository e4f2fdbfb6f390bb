package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDetail2 extends Product {
    @SerializedName("cancelation_fee")
    @Expose
    public String cancelationFee;
    @SerializedName("category_code")
    @Expose
    public String categoryCode;
    @SerializedName("delete_flag")
    @Expose
    public String deleteFlag;
    @SerializedName("note")
    @Expose
    public String note;
    @SerializedName("prices")
    @Expose
    public TicketProduct  prices;
    @SerializedName("product_id")
    @Expose
    public String productId;

    public String getCancelationFee() {
        return cancelationFee;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public String getNote() {
        return note;
    }

    public TicketProduct getPrices() {
        return prices;
    }

    public String getProductCode() {
        // Reads the product_code field inherited from Product.
        return product_code;
    }

    public String getProductId() {
        return productId;
    }

    public void setCancelationFee(String cancelationFee) {
        this.cancelationFee = cancelationFee;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPrices(TicketProduct prices) {
        this.prices = prices;
    }

    public void setProductCode(String productCode) {
        // Writes the inherited product_code field, so Product code reading that field sees the
        // change.
        this.product_code = productCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
