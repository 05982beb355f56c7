// Stand-in for Firebase Authentication's GetTokenResult (com.google.firebase:firebase-auth, not served here).
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class GetTokenResult {
    private final String token;

    public GetTokenResult(String token) {
        this.token = token;
    }

    @Nullable
    public String getToken() {
        return token;
    }
}
