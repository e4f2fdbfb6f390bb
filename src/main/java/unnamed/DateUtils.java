package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    /** Whether a time in the server's format lies within the last day. */
    public static boolean isRecent(String serverTime) {
        try {
            // A null config or a null time throws NullPointerException, caught below.
            long time = new SimpleDateFormat(AppState.serverConfig.dateTimeServer, Locale.getDefault()).parse(serverTime).getTime();
            // 24 * 60 * 60 * 1000L = 86,400,000 ms; the L keeps the product a long. A time in the
            // future gives a negative difference and so counts as recent.
            return System.currentTimeMillis() - time < 24 * 60 * 60 * 1000L;
        } catch (ParseException | NullPointerException e) {
            // A time that does not parse counts as not recent.
            return false;
        }
    }
}
