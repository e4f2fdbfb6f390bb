/*
 * Defines an exception for phone verification failures: the constructor requires a non-empty
 * message, while only the detail message goes to the superclass.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.annotations.PublicApi;

@PublicApi
public class AuthException extends PhoneVerificationException {
    @PublicApi
    public AuthException(@NonNull String message, @NonNull String detailMessage) {
        super(detailMessage);
        // Runs after super, so an empty or null message still throws here even though the
        // superclass was already built.
        Preconditions.checkNotEmpty(message);
    }
}
