package unnamed;

import java.util.Locale;

/**
 * Times shown on the ticket screens.
 */
public class TimeUtils {

    /** Seconds as "mm:ss", as 900 gives "15:00". */
    public static String formatSeconds(long seconds) {
        // Minutes do not wrap at the hour: 3700 gives "61:40".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
