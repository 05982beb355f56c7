// Stand-in for Firebase Authentication's UserInfo (com.google.firebase:firebase-auth, not served here).
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.Nullable;

public interface UserInfo {
    String getUid();

    @Nullable
    String getProviderId();

    @Nullable
    String getDisplayName();

    @Nullable
    Uri getPhotoUrl();

    @Nullable
    String getEmail();

    @Nullable
    String getPhoneNumber();
}
