// Stand-in for Firebase Auth (a sign-in service, not served): a phone credential, the verified
// number and the SMS code entered for it.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    public final String smsCode;

    PhoneAuthCredential(String phoneNumber, String smsCode) {
        super("phone", null, null, phoneNumber);
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
