// Stand-in for Firebase Authentication's AuthCredential (com.google.firebase:firebase-auth, not served here).
// A credential names one account of one provider; the stand-in keys its accounts by it.
package com.google.firebase.auth;

import com.google.firebase.auth.internal.UserRecord;

public abstract class AuthCredential {
    final String providerId;
    /** The provider's id of the account (a token, an e-mail, a phone number). */
    final String accountId;

    AuthCredential(String providerId, String accountId) {
        this.providerId = providerId;
        this.accountId = accountId;
    }

    String signInKey() {
        return providerId + ":" + accountId;
    }

    /** An error when the credential can't sign in, else null. */
    FirebaseAuthException check() {
        return null;
    }

    UserRecord toUserRecord() {
        return new UserRecord(accountId, providerId, null, null, null);
    }
}
