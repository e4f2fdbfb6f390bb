/*
 * Holds the start and end coordinates of a directions query.
 */
package com.cyvitia.gx.rider.server.data;

import com.google.android.gms.maps.model.LatLng;

public class GGServiceQuery {
    public LatLng directionStartLatLng;
    public LatLng directionEndLatLng;
}
