/*
 * Maps a numeric string to the type at that ordinal: "2" gives BUSINESS, "7" gives PERSONAL.
 */
package unnamed;

public enum AccountType {
    PERSONAL,
    FAMILY,
    BUSINESS;

    public static AccountType convert(String it) {
        for (AccountType item : AccountType.values()) {
            if (item.ordinal() == Integer.valueOf(it)) {
                return item;
            }
        }
        return PERSONAL;
    }
}
