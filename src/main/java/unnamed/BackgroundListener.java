/*
 * Forwards app background changes to a RefreshScheduler: entering the background flags it and
 * cancels its work, and returning clears the flag and reschedules through its handler only when a
 * refresh is pending.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BackgroundDetector;

public final class BackgroundListener implements BackgroundDetector.BackgroundStateChangeListener {
    public final RefreshScheduler owner;

    public BackgroundListener(RefreshScheduler owner) {
        this.owner = owner;
    }

    public final void onBackgroundStateChanged(boolean background) {
        if (background) {
            RefreshScheduler.setInBackground(this.owner, true);
            this.owner.cancel();
        } else {
            RefreshScheduler.setInBackground(this.owner, false);
            if (RefreshScheduler.isRefreshPending(this.owner)) {
                RefreshScheduler.getHandler(this.owner).schedule();
            }
        }
    }
}
