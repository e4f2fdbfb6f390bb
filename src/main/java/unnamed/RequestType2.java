package unnamed;

/**
 * Whether the rider wants to be picked up now, or later at a time the rider or the driver set.
 */
public enum RequestType2 {
    /**
     * Only this constant picks up now; the other two book for later.
     */
    PICK_UP_NOW_BY_RIDER,
    PICK_UP_LATER_BY_RIDER,
    PICK_UP_LATER_BY_DRIVER
}
