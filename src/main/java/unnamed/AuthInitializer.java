/*
 * Gives a single shared entry point for auth setup that forwards the registered auth instance and
 * context to an AuthProvider. The default constructor takes the provider and timer singletons,
 * while the second constructor lets tests inject their own.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.google.firebase.auth.FirebaseAuth;

public final class AuthInitializer {
    /**
     * Created eagerly when the class loads, so every caller of getInstance shares this one
     * provider.
     */
    public static final AuthInitializer INSTANCE = new AuthInitializer();

    public static AuthInitializer getInstance() {
        return INSTANCE;
    }

    public final AuthProvider authProvider;

    public AuthInitializer() {
        this(AuthProvider.getInstance(), AuthTimer.getInstance());
    }

    @VisibleForTesting
    public AuthInitializer(@NonNull AuthProvider authProvider, @NonNull AuthTimer authTimer) {
        this.authProvider = authProvider;
    }

    public final void registerAuth(@NonNull FirebaseAuth auth) {
        this.authProvider.registerAuth(auth);
    }

    public final void registerContext(@NonNull Context context) {
        this.authProvider.registerContext(context);
    }
}
