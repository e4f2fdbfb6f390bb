package unnamed;

/**
 * Told by VehicleLevelAdapter which rent product (the rank of the chosen vehicle group) is chosen.
 */
public interface ProductSelectListener {
    /**
     * Receives the chosen product itself, not its position.
     */
    void onProductSelected(Product product);
}
