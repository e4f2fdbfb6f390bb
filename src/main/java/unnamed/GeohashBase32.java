/*
 * Maps values 0 to 31 to and from the geohash base-32 alphabet, which omits a, i, l and o;
 * anything else throws IllegalArgumentException.
 */
package unnamed;

public class GeohashBase32
{
    public static char toBase32Char(int value)
    {
        if ((value < 0) || (value >= 32)) {
            throw new IllegalArgumentException("Not a valid base32 value: " + value);
        }
        return "0123456789bcdefghjkmnpqrstuvwxyz".charAt(value);
    }

    public static int fromBase32Char(char c)
    {
        // Lookup is case-sensitive, so 'B' is rejected while 'b' maps to 10.
        int i = "0123456789bcdefghjkmnpqrstuvwxyz".indexOf(c);
        if (i == -1) {
            throw new IllegalArgumentException("Not a valid base32 char: " + c);
        }
        return i;
    }
}
