package com.lanrotro.plantix.data.exceptions

import com.google.firebase.auth.FirebaseUser

/**
 * Reported when a signed-in Firebase user has no sign-in provider but "firebase" (a corrupt
 * account state that is fixed by signing out).
 */
class ZombieFirebaseAuthStateException(firebaseUser: FirebaseUser) : IllegalStateException(
    "Zombie auth state: providers=${firebaseUser.providerData.map { it.providerId }}, isAnonymous=${firebaseUser.isAnonymous}"
)
