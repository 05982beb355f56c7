/*
 * Carries only a user's id, name and an optional image URL.
 */
package com.lanrotro.plantix.domain.community

interface UserProfileMinimal {
    val uid: String
    val name: String
    val imageUrl: String?
}
