/*
 * A full community user profile with identity, locale, focus crops, rank, reputation and blocking
 * state.
 */
package com.lanrotro.plantix.domain.community

interface UserProfile {
    val uid: String
    val name: String
    val imageUrl: String?
    val rank: Double
    val type: String

    val description: String
    val language: String
    val additionalLanguages: List<String>
    val country: String
    val adminArea: String
    val focusCrops: List<String>

    /**
     * These are two separate flags, one for each direction of blocking, so both can be true at
     * once.
     */
    val isBlockingMe: Boolean
    val isBlocked: Boolean

    val reputation: Int
    val appVersion: String
}
