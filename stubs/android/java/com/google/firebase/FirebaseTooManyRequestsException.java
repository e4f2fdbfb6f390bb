// Stand-in for Firebase (com.google.firebase), which is not served: the quota-exceeded failure.
package com.google.firebase;

public class FirebaseTooManyRequestsException extends FirebaseException {
    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
