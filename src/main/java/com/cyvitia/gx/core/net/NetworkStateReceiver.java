/*
 * Broadcast receiver that checks connectivity once per broadcast and tells every registered
 * listener that same result, in the order they were added.
 */
package com.cyvitia.gx.core.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvitia.gx.core.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners, on each connectivity change, whether the network is now available.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    public interface NetworkStateReceiverListener {
        void networkAvailable();

        void networkUnavailable();
    }

    /**
     * There is no duplicate check: a listener added twice is called twice per broadcast.
     */
    public List<NetworkStateReceiverListener> listeners = new ArrayList<>();

    public void addListener(NetworkStateReceiverListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Read once before the loop so all listeners see one answer.
        boolean online = NetworkUtils.isOnline(context);
        for (NetworkStateReceiverListener listener : listeners) {
            if (online) {
                listener.networkAvailable();
            } else {
                listener.networkUnavailable();
            }
        }
    }
}
