/*
 * Two modes, SHARE and RENT; their order fixes ordinals 0 and 1.
 */
package unnamed;

public enum RentalMode {
    SHARE,
    RENT
}
