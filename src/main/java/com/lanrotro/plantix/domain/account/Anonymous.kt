/*
 * Authenticated account state for a Firebase user, named "Anonymous".
 */
package com.lanrotro.plantix.domain.account

import com.google.firebase.auth.FirebaseUser

class Anonymous(firebaseUser: FirebaseUser) : Authenticated(firebaseUser) {
    override val name = "Anonymous"
}
