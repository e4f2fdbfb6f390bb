/*
 * Two contact kinds, PHONE and EMAIL, with no extra data.
 */
package unnamed;

public enum ContactType {
    PHONE, EMAIL;
}
