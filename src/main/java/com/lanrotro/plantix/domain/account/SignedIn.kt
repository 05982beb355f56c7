/*
 * Authenticated account state for a signed-in Firebase user, named "SignedIn".
 */
package com.lanrotro.plantix.domain.account

import com.google.firebase.auth.FirebaseUser

class SignedIn(firebaseUser: FirebaseUser) : Authenticated(firebaseUser) {
    override val name = "SignedIn"
}
