package unnamed;

import java.io.Serializable;

/**
 * A company voucher: a discount on one service (transport_type RIDE, FOOD, RENT, EXPRESS or
 * TICKET), valid between two dates, usable up to limited times; used counts the rider's uses.
 */
public class Company implements Serializable {
    public int id;
    public String transport_type;
    public String status;
    public String from_datetime;
    public String to_datetime;
    /**
     * A count held as text, unlike limited; parse it before comparing the two.
     */
    public String used;
    public int limited;
    public Double discount_money;
    public String code;
    public String product_name_en;
    public String product_name_lo;
}
