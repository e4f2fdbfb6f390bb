// Stand-in for Firebase Auth (a sign-in service, not served): signs a user in with a credential
// and keeps the current user. A phone credential needs a code of at least six digits.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    public static final FirebaseAuth instance = new FirebaseAuth();

    public FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof PhoneAuthCredential) {
            String code = ((PhoneAuthCredential) credential).smsCode;
            if (credential.phoneNumber == null || code == null || !code.matches("\\d{6,}")) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("invalid verification code"));
            }
        }
        // Other credentials sign in unchecked; Firebase verifies them with its servers.
        currentUser = new FirebaseUser(credential);
        return Tasks.forResult(new AuthResult(currentUser));
    }

    public void signOut() {
        currentUser = null;
    }
}
