/*
 * Adds touch reporting to the Google Maps support fragment while the map still handles every
 * gesture. onCreateView takes the view the superclass builds and lays a full-size transparent
 * TouchableWrapper over it. The wrapper calls touchListener on each press and release, then
 * dispatches the event as usual. touchListener must be assigned before the first touch, since it
 * is called without a null check.
 */
package com.cyvitia.gx.rider.history.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class ExpressHistoryDetailMapFragment extends SupportMapFragment {

    /**
     * Must be non-null once the map view is on screen; the wrapper calls it directly.
     */
    public TouchListener touchListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, parent, savedInstanceState);

        // Transparent overlay on top of the map that reports touches to the listener
        FrameLayout frameLayout = new TouchableWrapper(getActivity());
        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        ((ViewGroup) layout).addView(frameLayout,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return layout;
    }

    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Only press and release reach the listener, so one tap gives two calls and drags in
            // between give none.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchListener.onTouch();
                    break;

                case MotionEvent.ACTION_UP:
                    touchListener.onTouch();
                    break;
            }
            // The event is always passed on and its result returned, so the overlay only observes
            // touches and the map still pans and zooms.
            return super.dispatchTouchEvent(event);
        }
    }

    public interface TouchListener {
        void onTouch();
    }

}
