// Stand-in for Google Maps (play-services-maps, a renderer; not usable here): keeps what the app
// sets on the map instead of drawing it.
package com.google.android.gms.maps;

public class GoogleMap {
}
