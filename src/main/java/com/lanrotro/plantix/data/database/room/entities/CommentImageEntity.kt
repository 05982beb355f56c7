/*
 * Describes one image attached to a comment, with a callback that checks whether two image rows
 * match.
 */
package com.lanrotro.plantix.data.database.room.entities

import com.lanrotro.plantix.data.util.EntityDistinctUtil
import com.lanrotro.plantix.domain.community.Image

data class CommentImageEntity(
    override val key: String,
    val commentKey: String,
    override val position: Double,
    override val url: String,
    val isPlaceholder: Boolean

) : Image {

    companion object {
        @JvmField
        val DISTINCT_CALLBACK = object : EntityDistinctUtil.Callback<CommentImageEntity>() {
            override fun areContentsTheSame(oldItem: CommentImageEntity, newItem: CommentImageEntity): Boolean {
                // compareTo treats NaN as equal to itself and 0.0 as different from -0.0, and url
                // and isPlaceholder are not compared.
                return oldItem.key == newItem.key && oldItem.position.compareTo(newItem.position) == 0
            }
        }
    }
}
