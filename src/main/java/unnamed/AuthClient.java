/*
 * FirebaseAuth subclass that passes its AppInstance argument to the FirebaseAuth constructor and
 * adds nothing.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.firebase.auth.FirebaseAuth;

/**
 * An extension of {@link FirebaseAuth}.
 */
public final class AuthClient extends FirebaseAuth {

    public AuthClient(@NonNull AppInstance firebaseApp) {
        super(firebaseApp);
    }

}
