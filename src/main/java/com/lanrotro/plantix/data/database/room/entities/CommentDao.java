/*
 * Room DAO for comments, their images and text links, and per-user comment votes. pruneAndInsert
 * replaces a comment by key: it deletes the old row, then inserts the new comment with its
 * children, all in one transaction. Votes are upserted by trying an insert that ignores conflicts
 * and updating when that insert is skipped. Sync cleanup removes comments and votes whose syncedAt
 * is older than a cutoff.
 */
package com.lanrotro.plantix.data.database.room.entities;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.lanrotro.plantix.data.database.room.daos.BaseDao;

import java.util.List;

@Dao
public abstract class CommentDao extends BaseDao<CommentEntity> {

    public CommentDao() {
        super();
    }

    /**
     * The insert uses the ABORT conflict strategy, so a comment whose key already exists is
     * deleted first. Running both steps in one transaction means no reader sees the comment
     * missing between the delete and the insert.
     */
    @Transaction
    public void pruneAndInsert(
            @NonNull CommentEntity commentEntity,
            List<CommentImageEntity> commentImageEntities,
            List<CommentTextLinkEntity> commentTextLinkEntities
    ) {
        delete(commentEntity.key);
        insert(commentEntity, commentImageEntities, commentTextLinkEntities);
    }

    // Inserts the comment together with its images and text links in one transaction
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract void insert(CommentEntity entity, List<CommentImageEntity> imageEntities, List<CommentTextLinkEntity> textLinkEntities);

    @Query("DELETE FROM CommentEntity WHERE key = :commentKey")
    public abstract void delete(String commentKey);

    @Transaction
    @Query("SELECT * FROM CommentEntity WHERE key = :commentKey")
    public abstract CommentData getCommentDataSync(String commentKey);

    /**
     * Sets isAnswer for every comment of the discussion, so comments left out of the list lose the
     * flag. For example, comments a, b and c with answerKey [b] leave only b marked.
     */
    @Transaction
    @Query("UPDATE CommentEntity SET isAnswer = (key IN (:answerKey)) WHERE discussionKey = :discussionKey")
    public abstract void setAsAnswers(String discussionKey, List<String> answerKey);

    /**
     * The comparison is strict, so comments synced exactly at the cutoff are kept.
     */
    @Query("DELETE FROM CommentEntity WHERE syncedAt < :syncedAt")
    public abstract void deleteCommentNotSyncedSince(long syncedAt);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract long insert(CommentVoteEntity entity);

    @Query("UPDATE CommentVoteEntity SET vote = :vote, syncedAt = :syncedAt WHERE commentKey = :commentKey AND userId = :userId")
    abstract void updateCommentVote(String commentKey, String userId, int vote, long syncedAt);

    /**
     * The insert and the fallback update run in one transaction, so the pair acts as a single
     * upsert that updates the existing vote row instead of replacing it.
     */
    @Transaction
    public void upsertCommentVote(CommentVoteEntity commentVote) {
        long updatedRow = insert(commentVote);
        // an ignored insert returns -1, then the existing vote gets updated
        if (updatedRow == -1) {
            updateCommentVote(commentVote.commentKey, commentVote.userId, commentVote.vote, commentVote.syncedAt);
        }
    }

    /**
     * As with comments, the comparison is strict, so votes synced exactly at the cutoff stay.
     */
    @Query("DELETE FROM CommentVoteEntity WHERE syncedAt < :syncedAt")
    public abstract void deleteCommentVotesNotSyncedSince(long syncedAt);
}
