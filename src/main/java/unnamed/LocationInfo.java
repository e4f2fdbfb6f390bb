package unnamed;

import java.io.Serializable;

/**
 * Who is at a stop of an express delivery: name and phone, the money to collect there (COD), and
 * the address in detail.
 */
public class LocationInfo implements Serializable {
    public String name;
    public String phone;
    /**
     * The money to collect at this stop, kept as text.
     */
    public String money;
    public String addressDetail;

    /**
     * Serializable, so it can travel in an Intent or a Bundle.
     */
    public LocationInfo(String name, String phone, String money, String addressDetail) {
        this.name = name;
        this.phone = phone;
        this.money = money;
        this.addressDetail = addressDetail;
    }
}
