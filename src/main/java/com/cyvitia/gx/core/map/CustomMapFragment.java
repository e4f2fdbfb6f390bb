/*
 * Map fragment that wraps its map view in a MapWrapperLayout. The wrapper is returned to the
 * framework, while getView still gives callers the inner map view.
 */
package com.cyvitia.gx.core.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.MapFragment;
import com.cyvitia.gx.core.map.widget.MapWrapperLayout;

public class CustomMapFragment extends MapFragment {
    public MapWrapperLayout mMapWrapperLayout;
    public View mOriginalView;

    @Override
    public View getView() {
        return mOriginalView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mOriginalView = super.onCreateView(inflater, container, savedInstanceState);
        mMapWrapperLayout = new MapWrapperLayout(getActivity());
        mMapWrapperLayout.addView(mOriginalView);
        return mMapWrapperLayout;
    }

    /**
     * Valid only after onCreateView has created the wrapper, since the wrapper field is null
     * before then.
     */
    public void setAutoGetPickupLocationEnable(boolean isEnable) {
        mMapWrapperLayout.setAutoGetPickupLocationEnable(isEnable);
    }

}
