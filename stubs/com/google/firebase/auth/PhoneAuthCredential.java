// Stand-in for Firebase Authentication's PhoneAuthCredential (com.google.firebase:firebase-auth, not served here).
package com.google.firebase.auth;

import com.google.firebase.auth.internal.UserRecord;

/**
 * Validated in memory by comparing the SMS code with PhoneAuthProvider.codeOf(verificationId), not
 * by a server; a null phone number also fails.
 */
public class PhoneAuthCredential extends AuthCredential {
    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode, String phoneNumber) {
        super("phone", phoneNumber);
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    @Override
    FirebaseAuthException check() {
        if (smsCode == null || smsCode.isEmpty()) {
            return new FirebaseAuthInvalidCredentialsException("ERROR_MISSING_VERIFICATION_CODE", "The sms verification code is empty.");
        }
        if (accountId == null || !smsCode.equals(PhoneAuthProvider.codeOf(verificationId))) {
            return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE", "The sms verification code is invalid.");
        }
        return null;
    }

    @Override
    UserRecord toUserRecord() {
        return new UserRecord(accountId, providerId, null, null, null);
    }
}
