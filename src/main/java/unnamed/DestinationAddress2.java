package unnamed;

/**
 * A destination of a rental, as the server lists them in "addresses".
 */
public class DestinationAddress2 {
    /**
     * The point of the destination; end_address is its text.
     */
    public double end_latitude;
    public double end_longitude;
    public String end_address;
}
