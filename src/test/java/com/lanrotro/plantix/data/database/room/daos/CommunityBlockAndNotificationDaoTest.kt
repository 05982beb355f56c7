/*
 * Tests two DAOs on a fresh in-memory `AppDatabase`: the community block lists and the stored push
 * notifications. Each test writes through the DAO. It then reads the tables with raw SQL, so the
 * stored rows themselves are checked, not only what the DAO returns.
 */
package com.lanrotro.plantix.data.database.room.daos

import android.app.Application
import androidx.room.Room
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.database.room.entities.FcmNotificationEntity
import com.lanrotro.plantix.domain.notifications.NewFollower
import com.lanrotro.plantix.domain.notifications.PostUpVote
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommunityBlockAndNotificationDaoTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun theServersBlockListReplacesTheStoredOne() {
        val dao = db.communityBlockDao()
        // Each `insertBlockedUsers` call replaces the stored list rather than adding to it, and
        // null clears it. That leaves 0 blocked rows, while the separate blocked-by list keeps its
        // 1 row.
        dao.insertBlockedUsers(listOf("a", "b"))
        dao.insertBlockedUsers(listOf("c"))
        dao.insertBlockedUsers(null)
        dao.insertBlockedByUsers(listOf("d"))

        val blocked = db.query("SELECT userId FROM blocked_users", null).use { it.count }
        val blockedBy = db.query("SELECT userId FROM blocked_by_users", null).use { it.count }
        assertEquals(0, blocked)
        assertEquals(1, blockedBy)
    }

    @Test
    fun markingAllAsSeenLeavesReadNotificationsAndKeepsTheirEvent() {
        val dao = db.fcmNotificationDao()
        dao.insert(FcmNotificationEntity(2, 1, "u1", "Asha"))
        // `insert` returns the new row id, which `setState` then uses to mark this notification
        // with state 2.
        val readId = dao.insert(FcmNotificationEntity(1, 1, "u2", "Ravi", postKey = "p1")).toInt()
        dao.setState(readId, 2)

        // Only the notification left in its initial state counts as not seen. The one set to state
        // 2 is excluded.
        assertEquals(listOf(NewFollower), dao.getAllNotSeenSync().map { it.fcmEvent })
        dao.setAllAsSeen()

        // After `setAllAsSeen`, nothing is unseen. The row already at state 2 keeps it instead of
        // being lowered to the seen state, and each row still holds its own event id.
        assertEquals(emptyList<Any>(), dao.getAllNotSeenSync())
        val states = db.query("SELECT event_id, state FROM fcm_notification ORDER BY event_id", null).use {
            generateSequence { if (it.moveToNext()) it.getInt(0) to it.getInt(1) else null }.toList()
        }
        assertEquals(listOf(PostUpVote.eventId to 2, NewFollower.eventId to 1), states)
    }
}
