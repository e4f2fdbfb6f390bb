/*
 * An exception carrying a key and a value through its base class.
 */
package unnamed;

import android.support.annotation.NonNull;

public class StringPairException extends BaseStringPairException {
    public StringPairException(@NonNull String key, @NonNull String value) {
        super(key, value);
    }
}
