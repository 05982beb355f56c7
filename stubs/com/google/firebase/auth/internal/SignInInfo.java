// Part of the stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served here):
// the extra sign-in information that zzh.zzb holds; zzd tells whether the account was new.
package com.google.firebase.auth.internal;

public class SignInInfo {
    public boolean zzd;

    public SignInInfo(boolean isNewUser) {
        this.zzd = isNewUser;
    }
}
