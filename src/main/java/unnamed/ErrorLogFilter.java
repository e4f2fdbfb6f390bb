/*
 * Answers whether a LogFlag is enabled. The set starts with only DEVELOPER_ERRORS, and every
 * lookup locks on the set itself.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;

public final class ErrorLogFilter {

    public final HashSet<LogFlag> enabledFlags = new HashSet<LogFlag>(Collections.singleton(LogFlag.DEVELOPER_ERRORS));

    public ErrorLogFilter() {
    }

    public boolean isEnabled(LogFlag flag) {
        synchronized (enabledFlags) {
            return enabledFlags.contains(flag);
        }
    }

}
