package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the rider's active trip across starts: the request's id and the product chosen for it.
 */
public class RequestNotifier {
    public SharedPreferences preferences;

    public RequestNotifier(Context context) {
        // clear() wipes this whole file, so it must hold only the active trip's keys.
        preferences = context.getSharedPreferences("active_request", Context.MODE_PRIVATE);
    }

    public void setRequestId(int requestId) {
        // apply() updates the in-memory value at once and writes to disk in the background.
        preferences.edit().putInt("request_id", requestId).apply();
    }

    /** -1 when there is no active trip. */
    public int getRequestId() {
        return preferences.getInt("request_id", -1);
    }

    public void setProductIndex(int productIndex) {
        preferences.edit().putInt("product_index", productIndex).apply();
    }

    public int getSelectedIndex() {
        // 0 when never set, so the first product is the default.
        return preferences.getInt("product_index", 0);
    }

    public int getSelectedServiceIndex() {
        // Reads the same stored index as getSelectedIndex.
        return getSelectedIndex();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
