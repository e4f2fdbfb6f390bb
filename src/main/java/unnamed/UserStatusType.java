/*
 * User status enum decoded from numeric strings by ordinal.
 */
package unnamed;

public enum UserStatusType {
    NONE, ONLINE, IDLE, ON_TRIP;

    /**
     * Reordering constants changes decoding: "3" gives ON_TRIP, out-of-range numbers give IDLE,
     * and non-numbers throw.
     */
    public static UserStatusType convert(String value) {

        for (UserStatusType theme : UserStatusType.values()) {
            if (theme.ordinal() == Integer.valueOf(value)) return theme;
        }
        /* Return IDLE by default */
        return IDLE;
    }
}
