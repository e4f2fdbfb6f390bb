/*
 * Buffers log text for one AccountKit logging behavior and writes it to Android's log at priority
 * 3 (Log.DEBUG) on flush, while static helpers print single lines. Nothing is written unless
 * AccountKit's enabled behaviors include the given one, and tags always carry the "AccountKitSDK."
 * prefix.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.util.Log;

import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.LoggingBehavior;

public final class LogBuffer {
    public final LoggingBehavior behavior;
    public StringBuilder buffer;
    public final String tag;

    public static void logf(LoggingBehavior behavior, String tag, String format, Object... args) {
        printLog(behavior, 3, tag, String.format(format, args));
    }

    public final boolean isLoggable() {
        return AccountKit.getLoggingBehaviors().isEnabled(this.behavior);
    }

    public LogBuffer(LoggingBehavior behavior, @NonNull String tag) {
        this.behavior = behavior;
        this.tag = "AccountKitSDK." + tag;
        this.buffer = new StringBuilder();
    }

    public void flush() {
        printLog(this.behavior, 3, this.tag, this.buffer.toString());
        // The buffer is replaced even if nothing was printed, so each flush starts a fresh batch.
        this.buffer = new StringBuilder();
    }

    public void append2(String string) {
        if (this.isLoggable()) {
            // Text is discarded, not queued, while logging is off.
            this.buffer.append(string).append("\n");
        }
    }

    public final void appendFormat(String format, Object... args) {
        if (this.isLoggable()) {
            this.buffer.append(String.format(format, args));
        }
    }

    public void appendField(String name, Object value) {
        this.appendFormat("  %s:\t%s\n", name, value);
    }

    public static void printLog(LoggingBehavior behavior, int priority, String tag, String s) {
        if (AccountKit.getLoggingBehaviors().isEnabled(behavior)) {
            String substring = tag;
            // Instance tags are already prefixed, so this only adds the prefix for raw tags passed
            // to the static methods.
            if (!tag.startsWith("AccountKitSDK.")) {
                substring = "AccountKitSDK." + tag;
            }
            Log.println(priority, substring, s);
            if (behavior == LoggingBehavior.DEVELOPER_ERRORS) {
                // DEVELOPER_ERRORS also prints a stack trace of the calling point.
                new Exception().printStackTrace();
            }
        }
    }
}
