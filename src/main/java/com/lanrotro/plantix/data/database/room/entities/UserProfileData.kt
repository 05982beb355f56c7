/*
 * Joins a stored profile row with its blocked and blocked-by rows in one Room result and exposes
 * them as a UserProfile. Each profile value reads straight through to the embedded entity, so the
 * empty-string, empty-list and rank defaults come from UserProfileEntity.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.Embedded
import androidx.room.Relation
import com.lanrotro.plantix.domain.community.UserProfile

/**
 * Each relation matches the profile's id column to a userId column and is a single nullable
 * object, so it holds a row only when one matches.
 */
data class UserProfileData(
    @Embedded
    var userProfileEntity: UserProfileEntity,
    @Relation(parentColumn = "id", entityColumn = "userId")
    val blockedUser: BlockedUserEntity?,
    @Relation(parentColumn = "id", entityColumn = "userId")
    val blockedByUser: BlockedByUserEntity?
) : UserProfile {
    override val uid: String
        get() = userProfileEntity.uid
    override val name: String
        get() = userProfileEntity.name
    override val description: String
        get() = userProfileEntity.description
    override val language: String
        get() = userProfileEntity.language
    override val country: String
        get() = userProfileEntity.country
    override val appVersion: String
        get() = userProfileEntity.appVersion
    override val rank: Double
        get() = userProfileEntity.rank
    /**
     * viewCount, latitude, longitude and syncedAt do not override anything, so they are reachable
     * only through this class and not through UserProfile.
     */
    val viewCount: Int
        get() = userProfileEntity.viewCount
    override val reputation: Int
        get() = userProfileEntity.reputation
    override val type: String
        get() = userProfileEntity.type
    override val additionalLanguages: List<String>
        get() = userProfileEntity.additionalLanguages
    override val focusCrops: List<String>
        get() = userProfileEntity.focusCrops
    override val adminArea: String
        get() = userProfileEntity.adminArea
    val latitude: Double
        get() = userProfileEntity.latitude
    val longitude: Double
        get() = userProfileEntity.longitude
    override val imageUrl: String?
        get() = userProfileEntity.imageUrl
    val syncedAt: Long
        get() = userProfileEntity.syncedAt
    /**
     * Blocking state comes only from whether a matching row was loaded, not from any stored flag.
     */
    override val isBlocked: Boolean
        get() = blockedUser != null
    override val isBlockingMe: Boolean
        get() = blockedByUser != null
}
