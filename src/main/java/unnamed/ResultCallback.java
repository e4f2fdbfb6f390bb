package unnamed;

import com.facebook.FacebookException;

/**
 * Callback for the result of an operation.
 */
public interface ResultCallback<RESULT>{
    /**
     * Called when the operation fails.
     */
    void onFailure(FacebookException error);
    /**
     * Called when the operation is cancelled.
     */
    void onCancel();
    /**
     * Called when the operation completes successfully.
     */
    void onSuccess(RESULT afterResult);
}
