package com.lanrotro.plantix.data.exceptions

import com.google.firebase.auth.FirebaseUser

/**
 * Reported when a signed-in user's community profile has no name (fixed by signing out).
 */
class ZombieFirebaseUserProfileEmptyNameException(firebaseUser: FirebaseUser) : IllegalStateException(
    "Zombie profile without name: providers=${firebaseUser.providerData.map { it.providerId }}, isAnonymous=${firebaseUser.isAnonymous}"
)
