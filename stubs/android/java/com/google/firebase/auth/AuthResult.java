// Stand-in for Firebase Auth (a sign-in service, not served): the result of a sign-in.
package com.google.firebase.auth;

public class AuthResult {
    public final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
