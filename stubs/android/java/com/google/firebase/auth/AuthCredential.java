// Stand-in for Firebase Auth (a sign-in service, not served): a credential from one provider
// with the account it names.
package com.google.firebase.auth;

public class AuthCredential {
    public final String provider;
    public final String email;
    public final String displayName;
    public final String phoneNumber;

    AuthCredential(String provider, String email, String displayName, String phoneNumber) {
        this.provider = provider;
        this.email = email;
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
    }

    public String getProvider() {
        return provider;
    }
}
