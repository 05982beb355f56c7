// Stand-in for Firebase Authentication's AuthResult (com.google.firebase:firebase-auth, not served here).
// The stand-in's results are com.google.firebase.auth.internal.zzh.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public interface AuthResult {
    @Nullable
    FirebaseUser getUser();
}
