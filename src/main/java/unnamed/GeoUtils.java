/*
 * Stateless helpers for great-circle distance, meters-to-degrees conversion, and wrapping
 * longitudes into -180..180.
 */
package unnamed;

public class GeoUtils {

    public static double distanceBetween(LatLng2 from, LatLng2 to) {
        return haversineDistance(from.latitude, from.longitude, to.latitude, to.longitude);
    }

    public static double haversineDistance(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        // Haversine on a sphere of radius R; the result takes R's units and ignores the order of
        // start and end, since both differences are squared.
        double R = 6367994.65;
        double dLat = Math.toRadians(startLatitude - endLatitude);
        double dLon = Math.toRadians(startLongitude - endLongitude);
        double h1 = Math.sin(dLat / 2) * Math.sin(dLat / 2);
        double h2 = Math.cos(Math.toRadians(startLatitude)) * Math.cos(Math.toRadians(endLatitude));
        double h3 = Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double h = h1 + h2 * h3;
        return R * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    public static double metersToLongitudeDegrees(double distance, double latitude) {
        double EARTH_EQ_RADIUS = 6378137.0;
        double E2 = 0.00669447819799;
        double RADIANS_PER_DEGREE = Math.PI / 180.0;
        double radians = Math.toRadians(latitude);
        // Meters per degree of longitude on the WGS84 ellipsoid: at latitude 0 about 111319 m, so
        // 1000 m gives roughly 0.009 degrees.
        double num = RADIANS_PER_DEGREE * EARTH_EQ_RADIUS * Math.cos(radians);
        double denom = 1 / Math.sqrt(1 - E2 * Math.sin(radians) * Math.sin(radians));
        double deltaDeg = num * denom;
        // Near a pole a degree spans almost nothing, so any positive distance means all 360
        // degrees.
        if (deltaDeg < 1.0E-12) {
            return distance > 0 ? 360 : distance;
        } else {
            return Math.min(360.0, distance / deltaDeg);
        }
    }

    public static double metersToLatitudeDegrees(double distance) {
        // Fixed divisor, independent of latitude: 55287 m gives 0.5 degrees.
        return distance / 110574;
    }

    public static double normalizeLongitude(double longitude) {
        double n = longitude + 180;
        double m = 360;
        // Out of range, 190 gives (370 % 360) - 180 = -170 and -190 gives 180 - (10 % 360) = 170.
        if (longitude >= -180 && longitude <= 180) {
            return longitude;
        } else if (n > 0) {
            return (n % m) - 180;
        } else {
            return 180 - ((-n) % m);
        }
    }
}
