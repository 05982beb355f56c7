package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.lanrotro.plantix.data.util.EntityDistinctUtil

@Entity(tableName = "post_comments")
data class PostCommentEntity(
    @ColumnInfo(index = true) val postKey: String,
    @ColumnInfo(name = "key", index = true) val commentKey: String,
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val isAnswer: Boolean = false,
) {
    /**
     * Room ignores this constructor and uses the primary one. Passing id 0 lets Room generate the
     * id on insert.
     */
    @Ignore
    constructor(postKey: String, commentKey: String) : this(postKey, commentKey, 0)

    companion object {
        @JvmField
        val DISTINCT_CALLBACK: EntityDistinctUtil.Callback<PostCommentEntity> = object : EntityDistinctUtil.Callback<PostCommentEntity>() {

            // Only postKey and commentKey are compared. Two rows that differ only in id or
            // isAnswer count as the same content.
            override fun areContentsTheSame(
                oldItem: PostCommentEntity,
                newItem: PostCommentEntity
            ): Boolean = oldItem.postKey == newItem.postKey && oldItem.commentKey == newItem.commentKey
        }
    }
}
