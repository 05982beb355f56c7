// Part of the stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served here):
// the credential of an e-mail/password account.
package com.google.firebase.auth;

import com.google.firebase.auth.internal.UserRecord;

final class EmailCredential extends AuthCredential {
    private EmailCredential(String email) {
        super("password", email);
    }

    static EmailCredential of(String email) {
        return new EmailCredential(email);
    }

    @Override
    UserRecord toUserRecord() {
        return new UserRecord(accountId, providerId, null, accountId, null);
    }
}
