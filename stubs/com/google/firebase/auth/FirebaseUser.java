// Stand-in for Firebase Authentication's FirebaseUser (com.google.firebase:firebase-auth, not served here).
// The stand-in's users are com.google.firebase.auth.internal.zzn.
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * Declares only part of the library's FirebaseUser: reload, delete, getMetadata and the update
 * methods, among others, are absent here.
 */
public abstract class FirebaseUser implements UserInfo {

    @NonNull
    public abstract String getUid();

    @Nullable
    public abstract String getProviderId();

    @Nullable
    public abstract String getDisplayName();

    @Nullable
    public abstract Uri getPhotoUrl();

    @Nullable
    public abstract String getEmail();

    public abstract boolean isAnonymous();

    public abstract boolean isEmailVerified();

    @NonNull
    public abstract List<? extends UserInfo> getProviderData();

    @NonNull
    public abstract Task<AuthResult> linkWithCredential(@NonNull AuthCredential credential);

    @NonNull
    public abstract Task<GetTokenResult> getIdToken(boolean forceRefresh);
}
