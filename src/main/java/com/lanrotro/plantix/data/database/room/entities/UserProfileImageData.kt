/*
 * Exposes a profile's user id and image path as a ProfileImage, with a shared callback whose
 * content check looks only at the image.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import com.lanrotro.plantix.data.util.EntityDistinctUtil
import com.lanrotro.plantix.domain.community.ProfileImage

/**
 * Room projection of a profile row that reads only the id and profileImagePath columns.
 */
data class UserProfileImageData(
    @ColumnInfo("id")
    override val userId: String,
    @ColumnInfo("profileImagePath")
    override val imageUrl: String?
) : ProfileImage {

    companion object {
        @JvmField
        val DISTINCT_CALLBACK = object : EntityDistinctUtil.Callback<UserProfileImageData>() {

            override fun areContentsTheSame(
                oldItem: UserProfileImageData,
                newItem: UserProfileImageData
            ): Boolean {
                // userId is not compared, so two items that differ only in userId count as having
                // the same contents.
                return oldItem.imageUrl == newItem.imageUrl
            }

        }
    }
}
