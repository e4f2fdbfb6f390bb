package unnamed;

/**
 * Told of the address the rider tapped in a PickUpAdapter list.
 */
public interface AddressSelectListener {
    void onAddressSelected(String value);
}
