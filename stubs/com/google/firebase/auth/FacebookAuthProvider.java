// Stand-in for Firebase Authentication's FacebookAuthProvider (com.google.firebase:firebase-auth, not served here).
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FacebookAuthProvider {
    private FacebookAuthProvider() {
    }

    @NonNull
    public static AuthCredential getCredential(@NonNull String accessToken) {
        return new AuthCredential("facebook.com", accessToken) {
        };
    }
}
