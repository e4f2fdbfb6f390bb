package unnamed;

import java.util.Locale;

public class LocaleUtils {

    /** Whether the device shows the local (_lo) names rather than the English ones. */
    public static boolean isLaoLocale() {
        // Compares the default locale's language code with "lo"; any other code means English
        // names.
        return "lo".equals(Locale.getDefault().getLanguage());
    }
}
