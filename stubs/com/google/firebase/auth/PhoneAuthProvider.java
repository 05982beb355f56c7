// Stand-in for Firebase Authentication's PhoneAuthProvider (com.google.firebase:firebase-auth, not served here).
// No SMS can be sent from here: verifyPhoneNumber "sends" the fixed test code 123456 (written to the log)
// and reports onCodeSent; getCredential with that code signs in the phone number's account.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PhoneAuthProvider {
    private static final String TEST_SMS_CODE = "123456";
    /** Phone number by verification id. */
    private static final Map<String, String> verifications = new HashMap<>();

    private PhoneAuthProvider() {
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(@NonNull PhoneAuthCredential credential);

        public abstract void onVerificationFailed(@NonNull FirebaseException exception);

        public void onCodeSent(@NonNull String verificationId, @NonNull ForceResendingToken token) {
        }

        public void onCodeAutoRetrievalTimeOut(@NonNull String verificationId) {
        }
    }

    public static void verifyPhoneNumber(@NonNull PhoneAuthOptions options) {
        String verificationId = UUID.randomUUID().toString();
        synchronized (verifications) {
            verifications.put(verificationId, options.phoneNumber);
        }
        Log.i("PhoneAuthProvider", "Stand-in SMS to " + options.phoneNumber + ": code " + TEST_SMS_CODE);
        new Handler(Looper.getMainLooper()).post(() ->
                options.callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    @NonNull
    public static PhoneAuthCredential getCredential(@NonNull String verificationId, @NonNull String smsCode) {
        String phoneNumber;
        synchronized (verifications) {
            phoneNumber = verifications.get(verificationId);
        }
        return new PhoneAuthCredential(verificationId, smsCode, phoneNumber);
    }

    /** The code "sent" for the verification, or null for an unknown verification id. */
    static String codeOf(String verificationId) {
        synchronized (verifications) {
            return verifications.containsKey(verificationId) ? TEST_SMS_CODE : null;
        }
    }
}
