// Stand-in for Firebase Authentication's internal AuthResult class (com.google.firebase:firebase-auth, not
// served here). The project reads its public fields: zza (the user) and zzb.zzd (whether the user is new).
package com.google.firebase.auth.internal;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

public class zzh implements AuthResult {
    public FirebaseUser zza;
    public SignInInfo zzb;

    public zzh(FirebaseUser user, SignInInfo info) {
        this.zza = user;
        this.zzb = info;
    }

    @Override
    public FirebaseUser getUser() {
        return zza;
    }
}
