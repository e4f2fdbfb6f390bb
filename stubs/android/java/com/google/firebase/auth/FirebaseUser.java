// Stand-in for Firebase Auth (a sign-in service, not served): the signed-in user, with the
// credentials linked to it.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FirebaseUser {
    public final String uid = UUID.randomUUID().toString();
    public final List<AuthCredential> credentials = new ArrayList<>();

    FirebaseUser(AuthCredential credential) {
        credentials.add(credential);
    }

    public String getUid() {
        return uid;
    }

    public String getProviderId() {
        return "firebase";
    }

    public String getEmail() {
        for (AuthCredential credential : credentials) {
            if (credential.email != null) return credential.email;
        }
        return null;
    }

    public String getDisplayName() {
        for (AuthCredential credential : credentials) {
            if (credential.displayName != null) return credential.displayName;
        }
        return null;
    }

    public String getPhoneNumber() {
        for (AuthCredential credential : credentials) {
            if (credential.phoneNumber != null) return credential.phoneNumber;
        }
        return null;
    }

    /**
     * Links the credential to this user; a provider already linked is refused.
     */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        // Completes at once and checks only this user's own providers, whereas Firebase Auth links
        // on its server and also refuses a credential already linked to another account.
        for (AuthCredential linked : credentials) {
            if (linked.provider.equals(credential.provider)) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("provider already linked"));
            }
        }
        credentials.add(credential);
        return Tasks.forResult(new AuthResult(this));
    }
}
