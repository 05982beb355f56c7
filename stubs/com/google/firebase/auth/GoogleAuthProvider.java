// Stand-in for Firebase Authentication's GoogleAuthProvider (com.google.firebase:firebase-auth, not served here).
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Here each distinct token string makes its own account.
 */
public class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    @NonNull
    public static AuthCredential getCredential(@Nullable String idToken, @Nullable String accessToken) {
        return new AuthCredential("google.com", idToken != null ? idToken : accessToken) {
        };
    }
}
