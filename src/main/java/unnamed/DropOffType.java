/*
 * Converts a numeric string to a drop-off type by matching its position in the enum, falling back
 * to SINGLE.
 */
package unnamed;

public enum DropOffType {
    SINGLE,
    CONTRACT_DROP_OFF_PRODUCT,
    CONTRACT_NONE_DROP_OFF_PRODUCT;

    public static DropOffType convert(String value) {

        for (DropOffType type : DropOffType.values()) {
            // "1" gives CONTRACT_DROP_OFF_PRODUCT and "7" gives SINGLE; a null or non-numeric
            // value makes parseInt throw NumberFormatException.
            if (type.ordinal() == Integer.parseInt(value)) {
                return type;
            }
        }
        return SINGLE;
    }
}
