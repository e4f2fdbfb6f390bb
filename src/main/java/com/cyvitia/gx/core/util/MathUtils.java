package com.cyvitia.gx.core.util;

public class MathUtils {

    /**
     * Round the item value to 2 decimal accuracy
     *
     * @param itemValue The value of item
     * @return the rounded value
     */
    public static double roundWithTwoDecimal(double itemValue) {
        // Math.round rounds half up, e.g. 2.345 may become 2.34 or 2.35 depending on how the
        // double is stored.
        double tmpValue = itemValue * 100;
        tmpValue = Math.round(tmpValue);
        tmpValue /=100;
        return tmpValue;
    }

    /**
     * Calculates the distance between two points
     *
     * @param startLatitude  latitude of the start point
     * @param startLongitude longitude of the start point
     * @param endLatitude    latitude of the end point
     * @param endLongitude   longitude of the end point
     * @return the distance (in kilometers)
     */
    public static double calculateDistance(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        int earthRadius = 6371; // Earth's radius in kilometers
        double latDiff = Math.toRadians(endLatitude - startLatitude);
        double lngDiff = Math.toRadians(endLongitude - startLongitude);
        // Haversine formula; a is the squared half chord between the points, from 0 for the same
        // point to 1 for antipodes.
        double a = Math.sin(latDiff / 2) * Math.sin(latDiff / 2) +
                Math.cos(Math.toRadians(startLatitude)) * Math.cos(Math.toRadians(endLatitude)) *
                        Math.sin(lngDiff / 2) * Math.sin(lngDiff / 2);
        // atan2 keeps the angle stable when points are very close or nearly opposite, where acos
        // would lose precision.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double distance = earthRadius * c;
        return distance;
    }

}
