package unnamed;

/**
 * Who may see the rider's requests; sent to the driver search by its constant name.
 */
public enum UserAccess {
    PUBLIC,
    PRIVATE
}
