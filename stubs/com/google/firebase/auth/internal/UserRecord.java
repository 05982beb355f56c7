// Part of the stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served here):
// one account record (the user's own, or one linked provider's); zza is its uid.
package com.google.firebase.auth.internal;

import android.net.Uri;

import com.google.firebase.auth.UserInfo;

public class UserRecord implements UserInfo {
    public String zza;
    private final String providerId;
    private final String displayName;
    private final String email;
    private final Uri photoUrl;

    public UserRecord(String uid, String providerId, String displayName, String email, Uri photoUrl) {
        this.zza = uid;
        this.providerId = providerId;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    @Override
    public String getUid() {
        return zza;
    }

    @Override
    public String getProviderId() {
        return providerId;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public Uri getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public String getEmail() {
        return email;
    }

    /** A phone account's uid is its phone number. */
    @Override
    public String getPhoneNumber() {
        return "phone".equals(providerId) ? zza : null;
    }

    @Override
    public String toString() {
        return "UserRecord{uid=" + zza + ", providerId=" + providerId + ", email=" + email + "}";
    }
}
