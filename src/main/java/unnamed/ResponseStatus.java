package unnamed;

/**
 * Sorts the outcome of a request into success, failure, or a network problem.
 */
public enum ResponseStatus {
    SUCCESS,
    FAIL,
    NETWORK_PROBLEM
}
