/*
 * Declares a contract for reporting activity and for queueing runnables through post or
 * postAtFront.
 */
package unnamed;

import android.support.annotation.NonNull;

public abstract class Dispatcher {
    public abstract boolean isActive();

    public abstract void post(@NonNull Runnable runnable);

    public abstract void postAtFront(@NonNull Runnable runnable);
}
