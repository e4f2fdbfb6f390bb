package unnamed;

/**
 * Whether the rider wants to be picked up now or at a later time.
 */
public enum RequestType2 {
    PICK_UP_NOW_BY_RIDER,
    PICK_UP_LATER_BY_RIDER
}
