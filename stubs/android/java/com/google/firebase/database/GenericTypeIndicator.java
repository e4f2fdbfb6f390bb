// Stand-in for the Firebase Realtime Database (see FirebaseDatabase): names a generic type for
// DataSnapshot.getValue.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
