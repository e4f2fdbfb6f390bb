/*
 * Runs a route request as an AsyncTask and turns its outcome into RoutingListener calls on the
 * main thread: start before the background work, failure on a null result, success otherwise, and
 * cancelled instead of either when the task is cancelled.
 */
package com.cyvitia.gx.core.map.model;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Fetches routes in the background and reports them to a RoutingListener.
 */
public abstract class AbstractRouting extends AsyncTask<Void, Void, ArrayList<Route>> {

    public enum TravelMode {
        DRIVING("driving"),
        WALKING("walking"),
        BICYCLING("bicycling"),
        TRANSIT("transit");

        public final String value;

        TravelMode(String value) {
            this.value = value;
        }
    }

    /**
     * Must be set before execute, since every callback calls it without a null check.
     */
    public RoutingListener listener;

    @Override
    protected void onPreExecute() {
        listener.onRoutingStart();
    }

    @Override
    protected void onPostExecute(ArrayList<Route> routes) {
        if (routes == null) {
            listener.onRoutingFailure();
        } else {
            listener.onRoutingSuccess(routes, 0);
        }
    }

    @Override
    protected void onCancelled() {
        listener.onRoutingCancelled();
    }
}
