/*
 * Pairs one database reference with a task executor and turns stored location snapshots into
 * checked coordinates. Child lookups go under the held reference, regions receive this helper
 * itself, and tasks passed to execute go to whichever executor the constructor could create.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class GeoHelper {
    public final DatabaseReference store;
    public final TaskExecutor executor;

    public GeoHelper(DatabaseReference store) {
        this.store = store;
        TaskExecutor exec;
        // Fall back to the second executor when the first one cannot be created
        try {
            exec = new ThreadExecutor();
        } catch (Throwable th) {
            exec = new SyncExecutor();
        }
        executor = exec;
    }

    /**
     * Expects a map whose "l" entry is a list of exactly two numbers passing LatLng2.isValid. A
     * missing map or key, a non-number entry or a short list all throw and are caught, and a
     * longer list fails the size check, so every failure returns null. Example: [1, 2, 3] gives
     * null.
     */
    public static LatLng2 parseLatLng(DataSnapshot snap) {
        try {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = snap.getValue(new GenericTypeIndicator<Map<String, Object>>() {});
            List<?> list = (List) map.get("l");
            // A list shorter than two throws IndexOutOfBoundsException here, which the catch below
            // handles.
            Number n0 = (Number) list.get(0);
            Number n1 = (Number) list.get(1);

            double la = n0.doubleValue();
            double lo = n1.doubleValue();

            if (list.size() != 2 || !LatLng2.isValid(la, lo)) {
                return null;
            }

            return new LatLng2(la, lo);

        } catch (NullPointerException | ClassCastException | IndexOutOfBoundsException e) {

        }
        return null;
    }

    public DatabaseReference getStore() {
        return store;
    }

    public DatabaseReference findStoreItem(String key) {
        return store.child(key);
    }

    public Region createRegion(LatLng2 center, double radius) {
        return new Region(this, center, radius);
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
