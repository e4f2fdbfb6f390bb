package unnamed;

public class GeohashBase32
{
    public static char toBase32Char(int paramInt)
    {
        if ((paramInt < 0) || (paramInt >= 32)) {
            throw new IllegalArgumentException("Not a valid base32 value: " + paramInt);
        }
        // The geohash alphabet omits a, i, l and o. Indices 0 to 31 map one to one.
        return "0123456789bcdefghjkmnpqrstuvwxyz".charAt(paramInt);
    }

    public static int fromBase32Char(char paramChar)
    {
        // The lookup is case sensitive, so uppercase letters are rejected.
        int i = "0123456789bcdefghjkmnpqrstuvwxyz".indexOf(paramChar);
        if (i == -1) {
            throw new IllegalArgumentException("Not a valid base32 char: " + paramChar);
        }
        return i;
    }
}
