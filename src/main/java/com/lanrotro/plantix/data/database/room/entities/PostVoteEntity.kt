/*
 * Room row holding one user's vote on one post. The composite key of postKey and userId allows at
 * most one row for each user and post, and MyVote sees the stored integer only through its sign.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import com.lanrotro.plantix.data.util.EntityDistinctUtil
import com.lanrotro.plantix.domain.community.MyVote

@Entity(
    tableName = "post_vote",
    primaryKeys = ["postKey", "userId"],
)
data class PostVoteEntity(
    val postKey: String,
    override val userId: String,
    @ColumnInfo(name = "vote", defaultValue = "0")
    val vote: Int = 0,
    @ColumnInfo(name = "synced_at")
    val syncedAt: Long,
    @ColumnInfo(name = "id")
    val id: Int = 0,
) : MyVote {
    @Ignore
    constructor(postKey: String, userId: String, vote: Int, syncedAt: Long) : this(postKey, userId, vote, syncedAt, 0)

    /**
     * Only the sign counts: vote 3 is upvoted, -1 is downvoted, and 0 is neither.
     */
    override val isUpvoted: Boolean
        get() = vote > 0
    override val isDownvoted: Boolean
        get() = vote < 0
    override val itemKey: String
        get() = postKey

    companion object {
        @JvmField
        val DISTINCT_CALLBACK = object : EntityDistinctUtil.Callback<PostVoteEntity>() {
            override fun areContentsTheSame(oldItem: PostVoteEntity, newItem: PostVoteEntity): Boolean {
                // The flags are compared instead of the raw vote, so votes 1 and 2 match. syncedAt
                // and id are ignored.
                return oldItem.userId == newItem.userId &&
                    oldItem.itemKey == newItem.itemKey &&
                    oldItem.isUpvoted == newItem.isUpvoted &&
                    oldItem.isDownvoted == newItem.isDownvoted
            }
        }
    }
}
