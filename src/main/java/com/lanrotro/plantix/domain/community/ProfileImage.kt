/*
 * Links a user id to a profile image URL that may be null.
 */
package com.lanrotro.plantix.domain.community

interface ProfileImage {
    val userId: String
    val imageUrl: String?
}
