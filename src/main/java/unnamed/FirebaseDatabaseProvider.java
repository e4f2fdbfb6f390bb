package unnamed;

import android.content.Context;

import com.google.firebase.database.FirebaseDatabase;

/**
 * Hands the screens the app's Firebase Realtime Database.
 */
public class FirebaseDatabaseProvider {

    public static FirebaseDatabaseProvider getInstance(Context context) {
        return new FirebaseDatabaseProvider();
    }

    public FirebaseDatabase getDatabase() {
        // The default app's database, the same instance on every call.
        return FirebaseDatabase.getInstance();
    }
}
