/*
 * Possible states of a verification, from empty to success, cancellation or error.
 */
package unnamed;

public enum VerificationState {
    EMPTY,
    PENDING,
    ACCOUNT_VERIFIED,
    SUCCESS,
    CANCELLED,
    ERROR
}
