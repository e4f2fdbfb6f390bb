/*
 * Plain holder for one promotion entry with no annotations. Any JSON mapping therefore depends on
 * the field names matching the keys exactly, such as promotion_id or item_name_en.
 */
package unnamed;

public class PromotionInfo{

    public int id;
    public int promotion_id;
    public int promo_id;
    public int user_id;
    public String code;
    public String created;
    public String note;
    public String date_time;
    public int available;
    public int used;
    public String from_datetime;
    public String to_datetime;
    public String time_get_promotion;
    public String promotion_expired;
    public String name;
    public String item_name_en;
    public String item_name_lo;
    public String place_name_en;
    public String place_name_lo;
    public int number_order;
    /**
     * Discount amounts are strings, unlike the int counters around them.
     */
    public String discount_money;
    public String discount_ratio;
    public String rescapulation;
    public String photo;
}
