package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Converts times between the server's pattern and the device's, both taken from
 * AppState.serverConfig.
 */
public class TimeFormatter {

    /** A time in the server's format, shown in the device's format; unchanged when it does not parse. */
    public static String format(String serverTime) {
        try {
            // A new SimpleDateFormat on each call, as it is not thread-safe; NullPointerException
            // covers a null time, a null pattern or no serverConfig.
            return new SimpleDateFormat(AppState.serverConfig.dateTimeLocal, Locale.getDefault()).format(
                    new SimpleDateFormat(AppState.serverConfig.dateTimeServer, Locale.getDefault()).parse(serverTime));
        } catch (ParseException | NullPointerException e) {
            return serverTime;
        }
    }

    /** A time in the device's format, in the server's; unchanged when it does not parse. */
    public static String formatDateTime(String localTime) {
        try {
            return new SimpleDateFormat(AppState.serverConfig.dateTimeServer, Locale.getDefault()).format(
                    new SimpleDateFormat(AppState.serverConfig.dateTimeLocal, Locale.getDefault()).parse(localTime));
        } catch (ParseException | NullPointerException e) {
            return localTime;
        }
    }

    /** The time in that pattern; null when it does not parse. */
    public static Date parse(String time, String pattern) {
        try {
            // An invalid pattern throws IllegalArgumentException, which is not caught here.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }
}
