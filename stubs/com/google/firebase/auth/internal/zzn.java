// Stand-in for Firebase Authentication's internal user class (com.google.firebase:firebase-auth, not served
// here; linkWithCredential is FirebaseAuth's). The project reads its public fields: zzb (the user's own record, uid in zza) and zze (the records
// of the linked providers).
package com.google.firebase.auth.internal;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class zzn extends FirebaseUser {
    public UserRecord zzb;
    public List<UserRecord> zze = new CopyOnWriteArrayList<>();
    public boolean anonymous;

    protected zzn(String uid, boolean anonymous) {
        this.zzb = new UserRecord(uid, "firebase", null, null, null);
        this.anonymous = anonymous;
    }

    @NonNull
    @Override
    public String getUid() {
        return zzb.zza;
    }

    @Override
    public String getProviderId() {
        return zzb.getProviderId();
    }

    @Override
    public String getDisplayName() {
        for (UserRecord record : zze) {
            if (record.getDisplayName() != null) {
                return record.getDisplayName();
            }
        }
        return null;
    }

    @Override
    public Uri getPhotoUrl() {
        for (UserRecord record : zze) {
            if (record.getPhotoUrl() != null) {
                return record.getPhotoUrl();
            }
        }
        return null;
    }

    @Override
    public String getEmail() {
        for (UserRecord record : zze) {
            if (record.getEmail() != null) {
                return record.getEmail();
            }
        }
        return null;
    }

    @Override
    public String getPhoneNumber() {
        for (UserRecord record : zze) {
            if (record.getPhoneNumber() != null) {
                return record.getPhoneNumber();
            }
        }
        return null;
    }

    @Override
    public boolean isAnonymous() {
        return anonymous;
    }

    @Override
    public boolean isEmailVerified() {
        // Always false here, whereas the library reports whether the account's email has been
        // verified.
        return false;
    }

    @NonNull
    @Override
    public List<? extends com.google.firebase.auth.UserInfo> getProviderData() {
        return zze;
    }

    @NonNull
    @Override
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // The token is a fixed string made from the uid, and forceRefresh is ignored; the library
        // returns a signed ID token from Firebase's servers.
        return Tasks.forResult(new GetTokenResult("stand-in-token-" + getUid()));
    }
}
