/*
 * Plain mutable record of a ticket product's ids, names, to_distance and price.
 */
package unnamed;

public class TicketProduct {
    public int id;
    public int ticket_id;
    public String name_lo;
    public String name_en;
    public double to_distance;
    public double price;
}
