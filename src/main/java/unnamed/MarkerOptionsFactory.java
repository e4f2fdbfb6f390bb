/*
 * Builds a flat map marker centred on the given position (anchor 0.5, 0.5) with a random rotation:
 * nextFloat lies in [0, 1), so the angle lies in [0, 360) degrees.
 */
package unnamed;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Random;

public class MarkerOptionsFactory {
    public static MarkerOptions createMarkerOptions(BitmapDescriptor icon, LatLng position) {
        return new MarkerOptions().icon(icon).flat(true).anchor(0.5f, 0.5f).rotation(new Random().nextFloat() * 360.0f).position(position);
    }
}
