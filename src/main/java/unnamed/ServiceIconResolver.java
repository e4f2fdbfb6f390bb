package unnamed;

import com.cyvitia.gx.rider.R;

/**
 * The icon of a product on the service pages, marked when it is the chosen one.
 */
public class ServiceIconResolver {

    /**
     * The chosen product always gets the one selected image, whatever its name.
     */
    public static int getIconResource(String nameEn, boolean selected) {
        return selected ? R.drawable.img_service_selected : ProductImageResolver.getImageResource(null, nameEn);
    }
}
