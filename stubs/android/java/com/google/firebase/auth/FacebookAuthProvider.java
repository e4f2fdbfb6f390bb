// Stand-in for Firebase Auth (a sign-in service, not served): a Facebook credential names no
// account of its own; the app reads the profile from Facebook.
package com.google.firebase.auth;

public class FacebookAuthProvider {

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("facebook.com", null, null, null);
    }
}
