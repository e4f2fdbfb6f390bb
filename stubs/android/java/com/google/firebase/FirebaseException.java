// Stand-in for Firebase (com.google.firebase), which is not served: the exception type its
// callbacks report.
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
