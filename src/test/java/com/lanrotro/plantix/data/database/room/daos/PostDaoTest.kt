/*
 * Tests the post DAO on a fresh in-memory database: votes, images and comments stored with a post.
 * Most tests load a post with `pruneAndInsert`, change parts of it and read it back as one
 * aggregate. `getPostDataSyncFor` returns the post together with its images and comments, which
 * the tests use to verify what survived.
 */
package com.lanrotro.plantix.data.database.room.daos

import android.app.Application
import androidx.room.Room
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.database.room.entities.PostCommentEntity
import com.lanrotro.plantix.data.database.room.entities.PostEntity
import com.lanrotro.plantix.data.database.room.entities.PostImageEntity
import com.lanrotro.plantix.data.database.room.entities.UserProfileEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostDaoTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val dao = db.postDao()

    @After
    fun close() = db.close()

    private fun post(key: String) =
        PostEntity(key, "u1", "title", "text", emptyList(), 0, 0, false, emptyList(), 0, null, 1L, 1L)

    /**
     * The last argument marks the image as a placeholder, which `deletePlaceholderImages` removes.
     */
    private fun image(key: String, placeholder: Boolean) = PostImageEntity(key, "p1", 0.0, "url", placeholder)

    @Test
    fun aSecondVoteOfTheSameUserReplacesTheFirst() {
        dao.insert(post("p1"))
        dao.upsertPostVote("p1", "u2", 1, 10L)
        // A second vote by the same user on the same post replaces the first. Both the vote value
        // and the sync time come from the later call.
        dao.upsertPostVote("p1", "u2", -1, 20L)
        val vote = dao.getPostVoteSyncFor("p1", "u2")!!
        assertEquals(-1, vote.vote)
        assertEquals(20L, vote.syncedAt)
    }

    /**
     * Stores the profile of the post's creator, u1. Every test that reads the post's aggregate
     * calls this before loading the post.
     */
    private fun storeCreator() = db.userProfileDao().upsert(
        UserProfileEntity("u1", "Ann", null, null, null, null, null, null, null, false, 0L, 1.0, 0, 0, null, null, null, null, 0.0, 0.0, 0L)
    )

    @Test
    fun storedPostKeepsItsCommentsAnswersAndRealImages() {
        storeCreator()
        // Worked case: placeholder i2 is deleted, leaving i1. Then c2 is marked as the answer and
        // c1 is deleted, leaving c2 with its answer flag set.
        dao.pruneAndInsert(post("p1"), listOf(image("i1", false), image("i2", true)), emptyList(),
            listOf(PostCommentEntity("p1", "c1"), PostCommentEntity("p1", "c2")))
        dao.deletePlaceholderImages("p1")
        dao.setAnswerComments("p1", listOf("c2"))
        dao.deletePostComment("p1", "c1")
        val data = dao.getPostDataSyncFor("p1")!!
        assertEquals(listOf("i1"), data.images.map { it.key })
        assertEquals(listOf("c2" to true), data.comments.map { it.commentKey to it.isAnswer })
    }

    @Test
    fun aReloadedPostKeepsOneRowPerCommentAndNoneForADeletedOne() {
        storeCreator()
        val comments = listOf(PostCommentEntity("p1", "c1"), PostCommentEntity("p1", "c2"))
        // Loading the same comments twice must not duplicate rows. The third load, without c1,
        // removes c1's row, so only c2 remains.
        dao.pruneAndInsert(post("p1"), emptyList(), emptyList(), comments)
        dao.pruneAndInsert(post("p1"), emptyList(), emptyList(), comments)
        dao.pruneAndInsert(post("p1"), emptyList(), emptyList(), comments.drop(1))
        assertEquals(listOf("c2"), dao.getPostDataSyncFor("p1")!!.comments.map { it.commentKey })
    }
}
