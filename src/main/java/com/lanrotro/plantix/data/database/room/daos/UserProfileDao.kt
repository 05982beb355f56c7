/*
 * Reads and writes user profiles in Room, either as LiveData or as blocking reads, plus narrower
 * projections for profile images and for picking profiles to link to a post.
 */
package com.lanrotro.plantix.data.database.room.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.lanrotro.plantix.data.database.room.entities.UserProfileData
import com.lanrotro.plantix.data.database.room.entities.UserProfileEntity
import com.lanrotro.plantix.data.database.room.entities.UserProfileImageData
import com.lanrotro.plantix.data.database.room.entities.UserProfileMinimalData

@Dao
abstract class UserProfileDao {

    @Upsert
    abstract fun upsert(profile: UserProfileEntity)

    @Query("DELETE FROM user_profiles WHERE id LIKE :userId")
    abstract fun delete(userId: String)

    @Transaction
    @Query("SELECT * FROM user_profiles WHERE id like :userId")
    abstract fun getProfileData(userId: String): LiveData<UserProfileData?>

    @Transaction
    @Query("SELECT * FROM user_profiles WHERE id like :userId")
    abstract fun getProfileDataSync(userId: String): UserProfileData?

    @Query("UPDATE user_profiles SET profileImagePath = :imageUrl WHERE id like :userId")
    abstract fun updateProfileUserImage(userId: String, imageUrl: String)

    @Query("SELECT * FROM user_profiles WHERE id IN (:userIds)")
    abstract fun getProfileImages(userIds: Set<String>): LiveData<List<UserProfileImageData>>

    /**
     * The inner join keeps only profiles with at least one post of type 4; GROUP BY gives one row
     * per profile, with linkedPostKey taken from one of its matching posts, and the most recently
     * synced profiles come first.
     */
    @Query("SELECT user_profiles.*, posts.key AS linkedPostKey FROM user_profiles INNER JOIN posts ON (posts.creatorId LIKE user_profiles.id AND posts.postType LIKE 4) GROUP BY user_profiles.id ORDER BY user_profiles.synced DESC LIMIT :limit")
    abstract fun getMinimalProfilesForLinkingOrderedBySynced(limit: Int): LiveData<List<UserProfileMinimalData>>
}
