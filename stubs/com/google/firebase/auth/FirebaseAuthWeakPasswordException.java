// Stand-in for Firebase Authentication's FirebaseAuthWeakPasswordException (com.google.firebase:firebase-auth, not served here).
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public final class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {
    private final String reason;

    public FirebaseAuthWeakPasswordException(@NonNull String errorCode, @NonNull String message, String reason) {
        super(errorCode, message);
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
