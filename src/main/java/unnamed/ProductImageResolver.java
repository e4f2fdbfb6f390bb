/*
 * Picks a drawable id for a product, either from its English name or by finding the product by
 * ride id in a list. Any name not listed, and any product not found, gets the five-seat car
 * picture.
 */
package unnamed;

import android.content.Context;

import com.cyvitia.gx.rider.R;

import java.util.List;

/**
 * The picture of a product, by its English name.
 */
public class ProductImageResolver {

    /**
     * Names must match exactly, case included, so "go-bike" gets the fallback picture, not the
     * bike. Null is tested before the switch because switching on null would throw.
     */
    public static int getImageResource(Context context, String nameEn) {
        if (nameEn == null) {
            return R.drawable.img_service_car5c_chose;
        }
        switch (nameEn) {
            case "Go-bike":
                return R.drawable.img_service_bike;
            case "Go-taxi":
            case "Go-taxi 7C":
                return R.drawable.img_service_taxi5c;
            case "Go-bike-cheap":
                return R.drawable.ic_express_super_cheap;
            case "Go-bike-cost":
                return R.drawable.ic_express_same_cost;
            case "Go-tricycle":
                return R.drawable.ic_express_tricycle;
            case "Go-truck-500-kg":
            case "Go-truck-1000-kg":
                return R.drawable.ic_express_truck;
            default:
                return R.drawable.img_service_car5c_chose;
        }
    }

    /** The picture of the product with this id among the products. */
    public static int getImageResource(Context context, List<Product> products, int productRideId) {
        // The first product with a matching id wins. An empty list or no match goes through the
        // null-name branch and so returns the fallback picture.
        for (Product product : products) {
            if (product.productRideId == productRideId) {
                return getImageResource(context, product.name_en);
            }
        }
        return getImageResource(context, (String) null);
    }
}
