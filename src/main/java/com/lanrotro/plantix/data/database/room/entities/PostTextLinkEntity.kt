/*
 * Room row for one linked span of a post's text, with the span's text, its start and end offsets,
 * and the item id and type it links to, all exposed through TextReplacement. The companion
 * supplies a content comparison that EntityDistinctUtil can use.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.lanrotro.plantix.data.util.EntityDistinctUtil
import com.lanrotro.plantix.domain.community.TextReplacement

/**
 * Each row points to a post through post_key. Deleting that post deletes its link rows through the
 * cascade.
 */
@Entity(
    tableName = "post_text_link",
    foreignKeys = [
        ForeignKey(entity = PostEntity::class, parentColumns = ["key"], childColumns = ["post_key"], onDelete = ForeignKey.CASCADE),
    ],
)
data class PostTextLinkEntity(
    @PrimaryKey
    @ColumnInfo(name = "key")
    override val key: String,
    @ColumnInfo(name = "post_key", index = true)
    val postKey: String,
    @ColumnInfo(name = "text")
    override val text: String,
    @ColumnInfo(name = "item_id")
    override val itemId: String,
    @ColumnInfo(name = "item_type")
    override val itemType: Int,
    @ColumnInfo(name = "text_start")
    override val start: Int,
    @ColumnInfo(name = "text_end")
    override val end: Int,
) : TextReplacement {
    companion object {
        @JvmField
        val DISTINCT_CALLBACK = object : EntityDistinctUtil.Callback<PostTextLinkEntity>() {
            override fun areContentsTheSame(oldItem: PostTextLinkEntity, newItem: PostTextLinkEntity): Boolean {
                // postKey is left out, so two rows with the same key, text, item and offsets count
                // as equal content even if their post_key differs.
                return oldItem.key == newItem.key &&
                    oldItem.text == newItem.text &&
                    oldItem.itemId == newItem.itemId &&
                    oldItem.itemType == newItem.itemType &&
                    oldItem.start == newItem.start &&
                    oldItem.end == newItem.end
            }
        }
    }
}
