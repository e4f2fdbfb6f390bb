package com.cyvitia.gx.core.map.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapsExtensionsUtils {
    /**
     * Helper method for Google Maps : Reverse GeoCoding
     * @param context   context
     * @param location  The location in latitude and longitude
     * @return The location in readable text
     */
    public static String getLocationName(Context context, LatLng location) {
        // Stays null when location is null, the lookup throws or finds nothing, so callers must
        // handle a null result.
        String addressText = null;
        if (location != null) {
            List<Address> addresses = new ArrayList<>();
            try {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                // Asks for at most one match; the list may still come back null or empty, which
                // the check below covers.
                addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1);
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }

            if (addresses != null && addresses.size() > 0) {
                String address = addresses.get(0).getAddressLine(0);
                String address1 = addresses.get(0).getAddressLine(1);
                String address2 = addresses.get(0).getAddressLine(2);
                String address3 = addresses.get(0).getAddressLine(3);
                // Only the first two address lines are joined; a missing second line is left out.
                addressText = address1 != null ? address + ", " + address1 : address;
            }
        }

        return addressText;
    }
}
