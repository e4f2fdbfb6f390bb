package unnamed;

import android.location.Location;

/**
 * Receives each location that LocationTracker reports; isCurrent is true for a live fix.
 */
public interface LocationUpdateListener {
    /**
     * isCurrent is false for a location that is not a live fix.
     */
    void onLocationChanged(Location location, boolean isCurrent);
}
