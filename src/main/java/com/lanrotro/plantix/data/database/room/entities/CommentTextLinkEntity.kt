/*
 * Describes one text link inside a comment as a TextReplacement tied to that comment by
 * commentKey, plus a callback that checks two links for equal content.
 */
package com.lanrotro.plantix.data.database.room.entities

import com.lanrotro.plantix.data.util.EntityDistinctUtil
import com.lanrotro.plantix.domain.community.TextReplacement

data class CommentTextLinkEntity(
    override val key: String,
    val commentKey: String,
    override val text: String,
    override val itemId: String,
    override val itemType: Int,
    override val start: Int,
    override val end: Int
) : TextReplacement {

    companion object {
        @JvmField
        val DISTINCT_CALLBACK = object : EntityDistinctUtil.Callback<CommentTextLinkEntity>() {
            override fun areContentsTheSame(
                oldItem: CommentTextLinkEntity,
                newItem: CommentTextLinkEntity
            ): Boolean {
                // Every field except commentKey must match, so an identical link stored under a
                // different comment still counts as the same.
                return oldItem.key == newItem.key && oldItem.text == newItem.text && oldItem.itemId == newItem.itemId &&
                        oldItem.itemType == newItem.itemType && oldItem.start == newItem.start && oldItem.end == newItem.end
            }
        }
    }
}
