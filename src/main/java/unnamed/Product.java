package unnamed;

import java.io.Serializable;

/**
 * A product of a service (Go-bike, Go-car, ...) as the province offers it.
 */
public class Product implements Serializable {
    public int productRideId;
    public String product_code;
    public String name_en;
    public String name_lo;
    public String productGroupCode;

    public String getCode() {
        return product_code;
    }

    /**
     * Always the English name, whatever the device language.
     */
    public String getName() {
        return name_en;
    }
}
