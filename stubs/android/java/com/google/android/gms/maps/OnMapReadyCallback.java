// Stand-in for Google Maps (play-services-maps, a renderer; not usable here).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
