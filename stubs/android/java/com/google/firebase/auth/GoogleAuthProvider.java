// Stand-in for Firebase Auth (a sign-in service, not served): a Google credential takes the
// account's email and name from the claims of the Google ID token (a JWT); the signature is not
// checked here.
package com.google.firebase.auth;

import android.util.Base64;

import org.json.JSONObject;

public class GoogleAuthProvider {

    public static AuthCredential getCredential(String idToken, String accessToken) {
        try {
            String[] parts = idToken.split("\\.");
            JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), "UTF-8"));
            return new AuthCredential("google.com", claims.optString("email", null), claims.optString("name", null), null);
        } catch (Exception e) {
            return new AuthCredential("google.com", null, null, null);
        }
    }
}
