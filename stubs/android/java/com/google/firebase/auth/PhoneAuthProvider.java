// Stand-in for Firebase Auth (a sign-in service, not served). verifyPhoneNumber reports a code
// as sent for the number; no SMS leaves this machine, and any code of six or more digits is taken
// as the one sent.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    public static final PhoneAuthProvider instance = new PhoneAuthProvider();
    public static final Map<String, String> numbersByVerificationId = new HashMap<>();

    public static PhoneAuthProvider getInstance() {
        return instance;
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    /**
     * Timeout and unit are ignored, and only onCodeSent is ever called; Firebase can also verify
     * automatically or fail.
     */
    public void verifyPhoneNumber(final String phoneNumber, long timeout, TimeUnit unit, Executor executor,
                                  final OnVerificationStateChangedCallbacks callbacks) {
        final String verificationId = UUID.randomUUID().toString();
        numbersByVerificationId.put(verificationId, phoneNumber);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(numbersByVerificationId.get(verificationId), code);
    }
}
