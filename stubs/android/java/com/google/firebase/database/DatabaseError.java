// Stand-in for the Firebase Realtime Database (see FirebaseDatabase); the in-memory tree never
// refuses a read, so nothing reports one.
package com.google.firebase.database;

public class DatabaseError {
    public String getMessage() {
        return "";
    }
}
