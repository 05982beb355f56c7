/*
 * Checks that a click on a single community notification, handled by
 * CommunityNotificationReceiver, marks its stored row as seen. The test inserts one row through
 * the Room DAO, passes the receiver a CLICK intent whose extras carry that row's id, and polls
 * until no unseen rows remain. Every DAO call goes through onDisk, a worker thread, while the main
 * looper is idled in between to let the receiver's work finish.
 */
package com.lanrotro.plantix.community.notifications

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.data.database.room.entities.FcmNotificationEntity
import com.lanrotro.plantix.notification.NotificationIntent
import com.lanrotro.plantix.notification.NotificationUserReaction
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class CommunityNotificationReceiverTest {

    @Test
    fun aClickedCommunityNotificationIsStoredAsRead() {
        val app = RuntimeEnvironment.getApplication()
        // getReceiverInfo throws if the manifest does not declare the receiver, so this line
        // checks the declaration.
        app.packageManager.getReceiverInfo(ComponentName(app, CommunityNotificationReceiver::class.java), 0)
        val dao = DatabaseProvider.getInstance(app).fcmNotificationDao()
        val id = onDisk {
            dao.removeAll()
            // removeAll first, so the only unseen row is this one. insert returns the new row id
            // as a Long, which becomes the Int the extras take.
            dao.insert(FcmNotificationEntity(1, 1, "u1", "Asha", createdAt = 1000)).toInt()
        }

        // The action is the CLICK reaction's name, and the base extras name the event type and the
        // row id.
        CommunityNotificationReceiver().onReceive(app, Intent(NotificationUserReaction.CLICK.name)
            .putExtra(NotificationIntent.EXTRA_IDENTIFIER, CommunityNotificationReceiver.IDENTIFIER_SINGLE)
            .putExtra(NotificationIntent.EXTRA_BASE_EXTRAS, CommunityNotificationReceiver.createExtrasForSingleNotifcation("follower", id)))

        val deadline = System.currentTimeMillis() + 10000
        // Polls the unseen rows for up to 10 s, running main-looper work between reads.
        while (onDisk { dao.getAllNotSeenSync() }.isNotEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Comparing ids gives a readable failure when a row is still unseen.
        assertEquals(emptyList<Int>(), onDisk { dao.getAllNotSeenSync() }.map { it.id })
    }

    /**
     * Runs the block on a new single-thread executor and blocks until it returns, so the DAO is
     * not called on the main thread.
     */
    private fun <T> onDisk(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()
}
