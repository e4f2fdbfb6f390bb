package com.cyvitia.gx.core.map.model;

import java.util.ArrayList;

/**
 * GoogleDirection implements this and passes on only results from onRoutingSuccess.
 */
public interface RoutingListener {
    /**
     * If route is being requested, implementing application should inform the user
     */
    public void onRoutingStart();

    /**
     * If route was successfully obtained, this function will be called, and provide you with a list of route objects
     *
     * @param route      ArrayList of routes
     * @param shortestRouteIndex route with the shortest distance
     */
    public void onRoutingSuccess(ArrayList<Route> route, int shortestRouteIndex);

    /**
     * If Route object failed to obtain, inform user
     */
    public void onRoutingFailure();

    /**
     * Called when Routing is cancelled
     */
    public void onRoutingCancelled();
}
