package unnamed;

import java.util.List;/**
 * Envelope of request/price: the fare of each product for the distance.
 */
public class EstimatePriceResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        public List<ProductInfo2> content;
    }

    public Result getResult() {
        return result;
    }

    /** The fare of the product, or 0 when the list has none for it. */
    public static Double getPriceForProduct(List<ProductInfo2> prices, String productCode) {
        // A null list also gives 0.
        if (prices != null) {
            for (ProductInfo2 price : prices) {
                // The first entry with a matching code wins; every entry needs a non-null
                // productProvinceCode or this throws.
                if (price.productProvinceCode.equals(productCode)) {
                    return price.estimateFare;
                }
            }
        }
        return 0.0;
    }

    /** The return-trip discount of the product, or 0 when the list has none for it. */
    public static Double getDiscountRatioProduct(List<ProductInfo2> prices, String productCode) {
        if (prices != null) {
            for (ProductInfo2 price : prices) {
                if (price.productProvinceCode.equals(productCode)) {
                    // Same lookup as getPriceForProduct, reading the discount ratio instead.
                    return price.returnDiscountRatio;
                }
            }
        }
        return 0.0;
    }
}
