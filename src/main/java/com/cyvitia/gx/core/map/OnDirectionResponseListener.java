/*
 * Receives one route from a directions request, or null when none came back.
 */
package com.cyvitia.gx.core.map;

import com.cyvitia.gx.core.map.model.Route;

public interface OnDirectionResponseListener {
    void onResponse(Route route);
}
