/*
 * Builds a driving-directions request between two points, with alternative routes and the device's
 * language, sent to a directions URL built from AppState.googleApiUrl and the given key. execute
 * starts the request, and the routing callbacks deliver the outcome. Only success is passed on:
 * the listener set through setOnDirectionResponseListener gets the first returned route, or null
 * when the list is null or empty. Failure, cancellation and the connection callbacks do nothing.
 */
package com.cyvitia.gx.core.map;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.cyvitia.gx.core.map.model.AbstractRouting;
import com.cyvitia.gx.core.map.model.Route;
import com.cyvitia.gx.core.map.model.Routing;
import com.cyvitia.gx.core.map.model.RoutingListener;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AppState;

public class GoogleDirection implements GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks, RoutingListener {
    /**
     * May stay null, in which case results are dropped, so set it before execute if the response
     * matters.
     */
    public OnDirectionResponseListener mCallback;
    public Routing mRoungting;

    public GoogleDirection(LatLng source, LatLng destination, String apiKey) {
        String alternativeURL = AppState.googleApiUrl + "maps/api/directions/json?key=" + apiKey + "&";
        Routing.Builder builder = new Routing.Builder();
        builder.travelMode(AbstractRouting.TravelMode.DRIVING);
        builder.withListener(this);
        builder.alternativeRoutes(true);
        builder.waypoints(source, destination);
        builder.language(Locale.getDefault().getLanguage());
        builder.googleServiceURL(alternativeURL);
        mRoungting = builder.build();
    }

    public void execute(){
        mRoungting.execute();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onRoutingFailure() {

    }

    @Override
    public void onRoutingStart() {

    }

    @Override
    public void onRoutingSuccess(ArrayList<Route> routes, int shortestRouteIndex) {
        if (routes == null || routes.isEmpty()){
            if (mCallback != null)
                mCallback.onResponse(null);
            return;
        }

        // Index 0 is passed rather than shortestRouteIndex, so whichever route is listed first is
        // the one delivered.
        if (mCallback != null)
            mCallback.onResponse(routes.get(0));
    }

    public void setOnDirectionResponseListener(OnDirectionResponseListener callback) {
        mCallback = callback;
    }

    @Override
    public void onRoutingCancelled() {

    }
}
