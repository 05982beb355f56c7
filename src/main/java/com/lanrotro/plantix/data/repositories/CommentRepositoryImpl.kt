/*
 * Serves comments from an in-memory cache while they are fresh and otherwise fetches them from the
 * community database. Every method blocks on Play services Tasks through Tasks.await, so callers
 * must stay off the main thread. Writes run inside sent, which turns failures into false. After a
 * successful update or vote the cache is refreshed from the database; a delete clears both the
 * cache entry and the post's stored copy through PostDao. Vote counts are recalculated locally
 * from the user's old and new vote before the new values are written back.
 */
package com.lanrotro.plantix.data.repositories

import android.net.Uri
import androidx.annotation.WorkerThread
import com.google.android.gms.tasks.Tasks
import com.lanrotro.plantix.data.database.room.daos.PostDao
import com.lanrotro.plantix.data.database.room.entities.CommentData
import com.lanrotro.plantix.data.database.room.entities.CommentImageEntity
import com.lanrotro.plantix.data.firebase.CommunityApi
import com.lanrotro.plantix.domain.community.Comment
import com.lanrotro.plantix.domain.community.CommentRepository
import com.lanrotro.plantix.domain.community.MyVote
import com.lanrotro.plantix.domain.community.TextReplacement
import com.lanrotro.plantix.domain.community.VoteValueHelper
import com.lanrotro.plantix.repositories.community.api_converter.CommentApiConverter
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import timber.log.Timber

/**
 * Comments read from the Realtime Database's COMMENT/<key>. The app's schema has no comment table,
 * so the fetched comments are kept in memory, each with the time it was fetched (syncedAt), and the
 * user's comment votes are read from the database.
 */
class CommentRepositoryImpl(
    private val communityApi: CommunityApi,
    private val postDao: PostDao,
) : CommentRepository {

    /**
     * This map is the cache shared by all methods. It is concurrent because the blocking methods
     * can be called from several worker threads.
     */
    private val comments = ConcurrentHashMap<String, CommentData>()

    @WorkerThread
    override fun fetchCommentSync(commentKey: String, maxAge: Long): Comment? {
        val stored = comments[commentKey]
        // The cached entry counts as fresh while now is at most syncedAt plus maxAge. For example,
        // syncedAt 1000 with maxAge 500 is served from the cache up to 1500 inclusive. A maxAge of
        // 0 forces a remote read unless it is still the same millisecond.
        if (stored != null && System.currentTimeMillis() <= stored.comment.syncedAt + maxAge) return stored
        try {
            // Tasks.await blocks here and rethrows a task failure wrapped in an
            // ExecutionException.
            val response = Tasks.await(communityApi.getCommentTask(commentKey))
            // A null response means no comment exists under the key, so the stale cache entry is
            // dropped as well.
            if (response == null) {
                comments.remove(commentKey)
                return null
            }
            val converter = CommentApiConverter(response)
            return CommentData(converter.comment, converter.images, converter.textLinks).also { comments[commentKey] = it }
        } catch (e: ExecutionException) {
            // Network failures (IOException causes) are not logged. On any failure the method
            // falls back to the previously cached entry, or null if there was none.
            if (e.cause !is IOException) Timber.e(e.cause)
        } catch (e: InterruptedException) {
            Timber.e(e)
        }
        return stored
    }

    @WorkerThread
    override fun createCommentSync(postKey: String, creatorId: String, text: String, textLinks: List<TextReplacement>, imageUris: List<String>): String? {
        // The key is created first so that each image upload can be stored under the comment
        // before the comment itself is written.
        val commentKey = communityApi.createCommentKey()
        // The key is returned only when sent reports that every upload and the final write
        // succeeded; otherwise the result is null.
        return commentKey.takeIf {
            sent {
                // Images are uploaded one at a time in list order. The list index becomes the
                // position, so the third uri gets position 2.0.
                val images = imageUris.mapIndexed { position, uri ->
                    val imageKey = communityApi.createCommentImageKey(commentKey)
                    val url = Tasks.await(communityApi.uploadCommentImage(commentKey, imageKey, creatorId, position, Uri.parse(uri)))
                    CommentImageEntity(imageKey, commentKey, position.toDouble(), url, false)
                }
                // The comment is written last, once every image URL is known. New comments are not
                // put into the cache.
                Tasks.await(communityApi.setComment(commentKey, postKey, creatorId, text, textLinks, images, System.currentTimeMillis()))
            }
        }
    }

    @WorkerThread
    override fun updateCommentSync(commentKey: String, text: String, textLinks: List<TextReplacement>): Comment? =
        if (sent { Tasks.await(communityApi.updateComment(commentKey, text, textLinks)) }) fetchCommentSync(commentKey, 0) else null

    @WorkerThread
    override fun deleteCommentSync(postKey: String, commentKey: String): Boolean {
        // The cache entry and the post's local copy are removed only after the remote delete has
        // succeeded.
        if (!sent { Tasks.await(communityApi.deleteComment(commentKey, postKey)) }) return false
        comments.remove(commentKey)
        postDao.deletePostComment(postKey, commentKey)
        return true
    }

    @WorkerThread
    override fun fetchCommentVoteSync(commentKey: String, userId: String): MyVote? =
        try {
            Tasks.await(communityApi.getCommentVoteTask(commentKey, userId))
        } catch (e: ExecutionException) {
            // Uses the same logging rule as fetchCommentSync and returns null on any failure.
            if (e.cause !is IOException) Timber.e(e.cause)
            null
        } catch (e: InterruptedException) {
            Timber.e(e)
            null
        }

    /** The counts are the database's, changed by the step from the user's vote there to the new one. */
    @WorkerThread
    override fun voteCommentSync(commentKey: String, userId: String, vote: Int): Comment? {
        try {
            val myVote = Tasks.await(communityApi.getCommentVoteTask(commentKey, userId))
            // The stored vote is mapped to 1, -1 or 0. For example, an earlier upvote followed by
            // vote -1 moves from 1 to -1.
            val oldVote = if (myVote.isUpvoted) 1 else if (myVote.isDownvoted) -1 else 0
            // If the comment no longer exists, null is returned and no vote is written.
            val response = Tasks.await(communityApi.getCommentTask(commentKey)) ?: return null
            response.upvoteCount = VoteValueHelper.getUpvoteCount(response.upvoteCount, oldVote, vote)
            response.downvoteCount = VoteValueHelper.getDownvoteCount(response.downvoteCount, oldVote, vote)
            // The vote and both recalculated counts are sent in a single call, after they have
            // been applied to the fetched response.
            Tasks.await(
                communityApi.setCommentVote(commentKey, userId, vote, response.upvoteCount, response.downvoteCount, System.currentTimeMillis())
            )
            val converter = CommentApiConverter(response)
            return CommentData(converter.comment, converter.images, converter.textLinks).also { comments[commentKey] = it }
        } catch (e: ExecutionException) {
            // Unlike the fetch methods, this logs every ExecutionException cause, including
            // network ones.
            Timber.e(e.cause)
        } catch (e: InterruptedException) {
            Timber.e(e)
        }
        return null
    }

    /** Runs the remote writes; false, with the failure logged, when they could not be sent. */
    private inline fun sent(write: () -> Unit): Boolean =
        try {
            // Because sent is inline, the lambda runs on the caller's thread. Only
            // ExecutionException and InterruptedException are caught; any other exception reaches
            // the caller.
            write()
            true
        } catch (e: ExecutionException) {
            Timber.e(e.cause)
            false
        } catch (e: InterruptedException) {
            Timber.e(e)
            false
        }
}
