/*
 * Callback that receives an ApiResponse once a request has produced one.
 */
package unnamed;

public interface ResponseListener {
    void onResponse(ApiResponse response);
}
