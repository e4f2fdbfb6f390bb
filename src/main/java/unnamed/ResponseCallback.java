package unnamed;

/**
 * Reports the outcome of an asynchronous server call: SUCCESS with the body, FAIL with the body
 * (possibly null) and the HTTP code, or NETWORK_PROBLEM with a null body and code -1.
 */
public interface ResponseCallback {
    /**
     * body is an Object, so callers cast it to the type their call returns.
     */
    void onResponse(ResponseStatus status, Object body, int code);
}
