/*
 * Stores forum posts and their attached rows (images, text links, comments and per-user votes)
 * through Room. Single-statement methods either run one query or insert with REPLACE, so a row
 * clashing on a unique key is removed and rewritten. The open @Transaction methods chain several
 * of these calls so that a read-then-write or delete-then-insert commits or rolls back as a whole.
 * Reads come as LiveData, which re-emits when the queried tables change, or as blocking ...Sync
 * calls that return once, such as the vote lookup upsertPostVote makes inside its transaction.
 */
package com.lanrotro.plantix.data.database.room.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.lanrotro.plantix.data.database.room.entities.PostCommentEntity
import com.lanrotro.plantix.data.database.room.entities.PostData
import com.lanrotro.plantix.data.database.room.entities.PostEntity
import com.lanrotro.plantix.data.database.room.entities.PostImageEntity
import com.lanrotro.plantix.data.database.room.entities.PostTextLinkEntity
import com.lanrotro.plantix.data.database.room.entities.PostVoteEntity

@Dao
abstract class PostDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(image: PostImageEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertImages(images: List<PostImageEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(post: PostEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(post: PostEntity, textLinks: List<PostTextLinkEntity>, comments: List<PostCommentEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(comment: PostCommentEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun upsertPostVote(vote: PostVoteEntity)

    /**
     * The inner join drops the post when its creator has no user_profiles row, so the LiveData
     * then emits null even though the post exists.
     */
    @Query("SELECT * FROM posts " +
            "INNER JOIN user_profiles ON user_profiles.id = posts.creatorId " +
            "WHERE posts.key LIKE :key")
    abstract fun getPostDataFor(key: String): LiveData<PostData?>

    /**
     * Only posts with a syncedAt value are listed, newest createdAt first, capped at limit; the
     * vote join adds no selected column. A null creatorId makes LIKE yield NULL, so nothing
     * matches.
     */
    @Query("SELECT posts.`key` FROM posts " +
            "LEFT JOIN post_vote ON post_vote.postKey = posts.key AND post_vote.userId LIKE :userId " +
            "WHERE posts.creatorId LIKE :creatorId AND posts.syncedAt IS NOT NULL " +
            "ORDER BY posts.createdAt DESC " +
            "LIMIT :limit")
    abstract fun getPostKeysForCreatorOrderedByDate(creatorId: String?, userId: Long, limit: Int): LiveData<List<String>>

    @Query("SELECT count(*) FROM posts WHERE `key` LIKE :key")
    abstract fun countPostWhereKey(key: String): Int

    @Query("SELECT * FROM post_vote WHERE postKey LIKE :postKey AND userId LIKE :userId")
    abstract fun getPostVoteFor(postKey: String?, userId: String?): LiveData<PostVoteEntity?>

    @Query("DELETE FROM posts WHERE `key` LIKE :key")
    abstract fun delete(key: String)

    @Query("DELETE FROM post_images WHERE postKey LIKE :key AND isPlaceHolder = 1")
    abstract fun deletePlaceholderImages(key: String)

    /**
     * Unlike insert(post), which uses REPLACE, this updates an existing row with the same primary
     * key in place and inserts only when none exists.
     */
    @Upsert
    abstract fun upsertPost(post: PostEntity)

    @Transaction
    open fun insertForCreate(post: PostEntity, textLinks: List<PostTextLinkEntity>) {
        insert(post)
        insertTextLinks(textLinks)
    }

    @Transaction
    open fun pruneAndInsert(
        post: PostEntity,
        images: List<PostImageEntity>,
        textLinks: List<PostTextLinkEntity>,
        comments: List<PostCommentEntity>
    ) {
        // Deleting first means no earlier row for this key is merged into the new one. The post is
        // then written before its images, all in one transaction, so readers never see the post
        // missing halfway through. Its comment rows have no foreign key to it, so they go here too.
        delete(post.key)
        // Removing every comment for the key first means comments absent from the new list do not
        // survive the refresh.
        deletePostComments(post.key)
        insert(post, textLinks, comments)
        insertImages(images)
    }

    @Query("SELECT * FROM post_vote WHERE postKey LIKE :postKey AND userId LIKE :userId")
    abstract fun getPostVoteSyncFor(postKey: String, userId: String): PostVoteEntity?

    @Transaction
    open fun upsertPostVote(postKey: String, userId: String, vote: Int, timestamp: Long): PostVoteEntity {
        val oldPostVote = getPostVoteSyncFor(postKey, userId)
        // Reusing the stored vote's id makes the REPLACE insert overwrite that row, and the caller
        // gets back an entity carrying that id; a fresh entity is built only when this user has no
        // vote on the post yet.
        val postVote = if (oldPostVote != null) {
            PostVoteEntity(postKey, userId, vote, timestamp, oldPostVote.id)
        } else {
            PostVoteEntity(postKey, userId, vote, timestamp)
        }
        upsertPostVote(postVote)
        return postVote
    }

    @Transaction
    open fun insertPostCommentForCreation(postCommentEntity: PostCommentEntity, timestamp: Long) {
        // Setting createdAt as well as syncedAt to the comment's timestamp moves the post to the
        // front of getPostKeysForCreatorOrderedByDate, which sorts by createdAt and lists only
        // synced posts. If no post has this key, the update touches nothing and the comment is
        // still inserted.
        updateSyncedAtForPost(postCommentEntity.postKey, timestamp)
        insert(postCommentEntity)
    }

    @Query("UPDATE posts SET syncedAt = :timestamp, createdAt = :timestamp WHERE `key` LIKE :key")
    abstract fun updateSyncedAtForPost(key: String, timestamp: Long)

    @Query("SELECT * FROM posts WHERE `key` LIKE :key")
    abstract fun getPostEntitySyncFor(key: String): PostEntity?

    @Query("SELECT * FROM posts " +
            "INNER JOIN user_profiles ON user_profiles.id = posts.creatorId " +
            "WHERE posts.key LIKE :key")
    abstract fun getPostDataSyncFor(key: String): PostData?

    // Flags the given comments of the post as answers and clears the flag on all others.
    @Query("UPDATE post_comments SET isAnswer = (`key` IN (:commentKeys)) WHERE postKey LIKE :postKey")
    abstract fun setAnswerComments(postKey: String, commentKeys: List<String>)

    /**
     * Both keys must match, so a comment with this key under another post is left alone.
     */
    @Query("DELETE FROM post_comments WHERE postKey LIKE :postKey AND `key` LIKE :commentKey")
    abstract fun deletePostComment(postKey: String, commentKey: String)

    @Query("DELETE FROM post_comments WHERE postKey LIKE :postKey")
    abstract fun deletePostComments(postKey: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertTextLinks(textLinks: List<PostTextLinkEntity>)
}
