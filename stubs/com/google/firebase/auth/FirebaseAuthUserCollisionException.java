// Stand-in for Firebase Authentication's FirebaseAuthUserCollisionException (com.google.firebase:firebase-auth, not served here).
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    private final AuthCredential updatedCredential;

    public FirebaseAuthUserCollisionException(@NonNull String errorCode, @NonNull String message, @Nullable AuthCredential updatedCredential) {
        super(errorCode, message);
        this.updatedCredential = updatedCredential;
    }

    /** The credential to sign in with instead (the stand-in gives back the one that collided). */
    @Nullable
    public AuthCredential getUpdatedCredential() {
        return updatedCredential;
    }
}
