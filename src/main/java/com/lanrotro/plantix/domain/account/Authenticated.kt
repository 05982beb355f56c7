/*
 * Sealed base for account states that hold a FirebaseUser, such as Anonymous and SignedIn.
 */
package com.lanrotro.plantix.domain.account

import com.google.firebase.auth.FirebaseUser

sealed class Authenticated(val firebaseUser: FirebaseUser) : AuthenticationState
