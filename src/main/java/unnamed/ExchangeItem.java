package unnamed;

/**
 * A partner coupon that a rider may take in exchange for points.
 */
public class ExchangeItem {
    public int id;
    public String item_name_lo;
    public String from_datetime;
    public String to_datetime;
    /**
     * A count held as text, unlike limited; parse it before comparing.
     */
    public String exchanged;
    public int limited;
    public String discount_ratio;
    public int price_exchange_to_point;
    public String transport_type;
}
