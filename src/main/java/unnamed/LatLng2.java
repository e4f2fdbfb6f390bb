/*
 * Keeps an immutable latitude/longitude pair that is checked when it is built, with value-based
 * equality and hashing.
 */
package unnamed;

public final class LatLng2 {
    public final double latitude;
    public final double longitude;

    public LatLng2(final double latitude, final double longitude) {
        // Rejects out-of-range values and NaN, since every comparison with NaN is false. For
        // example, latitude 91.0 throws.
        if (!isValidLocation(latitude, longitude)) {
            throw new IllegalArgumentException("Not a valid geo location: " + latitude + ", " +
                    longitude);
        }
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || LatLng2.class != o.getClass()) return false;
        LatLng2 that = (LatLng2) o;
        // Double.compare treats 0.0 and -0.0 as different, so points at (0.0, 5) and (-0.0, 5) are
        // not equal.
        if (Double.compare(that.latitude, latitude) != 0) return false;
        return Double.compare(that.longitude, longitude) == 0;
    }

    @Override
    public int hashCode() {
        long temp;
        temp = Double.doubleToLongBits(latitude);
        // Folds the 64 bits of the double into an int with xor, in the same way as
        // Double.hashCode. Hashing the raw bits keeps this consistent with the Double.compare
        // equality.
        int result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "GeoLocation(" + latitude + ", " + longitude + ")";
    }

    public static boolean isValidLocation(double latitude, double longitude) {
        // All bounds are inclusive, so poles (±90) and the antimeridian (±180) are accepted.
        return latitude >= -90.0 && latitude <= 90.0 &&
                longitude >= -180.0 && longitude <= 180.0;
    }

}
