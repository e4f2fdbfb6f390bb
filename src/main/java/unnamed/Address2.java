package unnamed;

/**
 * A boarding or alighting point of a coach trip.
 */
public class Address2 {
    /**
     * The field is public and read directly by getAddress, so a write to it shows through the
     * getter.
     */
    public String address;

    public Address2(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
