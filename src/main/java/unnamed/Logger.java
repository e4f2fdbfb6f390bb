/*
 * Static log overloads for no arguments, a message, or a format with one or three parameters; none
 * reads its arguments.
 */
package unnamed;

// All logging calls are no-ops.
public final class Logger {
    public static void log() {
    }

    public static void log(final String message) {
    }

    public static void log(final String format, final Object param) {
    }

    public static void log(final String format, final Object param1, final Object param2, final Object param3) {
    }
}
