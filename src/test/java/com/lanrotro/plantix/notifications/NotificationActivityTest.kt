/*
 * Drives the notification list against the Room database under the full app start. Rows are
 * inserted off the main thread through onDisk. The tests then start the activity, wait until the
 * adapter holds the rows, and force a layout so view holders exist for clicks. One test checks the
 * row text and that a clicked row is marked seen. The other checks that a row with a post key
 * opens that post with its comment key.
 */
package com.lanrotro.plantix.notifications

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.community.PostDetailsActivity
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.data.database.room.entities.FcmNotificationEntity
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class NotificationActivityTest {

    @Test
    fun listsTheStoredNotificationsAndMarksAClickedOneRead() {
        val app = RuntimeEnvironment.getApplication()
        val dao = DatabaseProvider.getInstance(app).fcmNotificationDao()
        // follower holds the second row's generated id, cast from the Long that insert returns.
        val follower = onDisk {
            dao.removeAll()
            // The newer row, createdAt 2000, is expected at position 0, above the row with
            // createdAt 1000.
            dao.insert(FcmNotificationEntity(1, 1, "u1", "Asha", postKey = "p1", title = "My tomato", createdAt = 2000))
            dao.insert(FcmNotificationEntity(2, 1, "u2", "Ravi", createdAt = 1000)).toInt()
        }

        val activity = Robolectric.buildActivity(NotificationActivity::class.java, NotificationActivity.getStartIntent(app))
            .setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.activity_notifications_list)
        waitFor { list.adapter!!.itemCount == 2 }
        // Passing 0 for both specs measures unspecified; the explicit layout then binds the
        // visible rows.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The expected text is the string for event 1, subtype 1, filled with the sender name and
        // the post title.
        assertEquals(
            app.getString(com.lanrotro.plantix.res.R.string.fcm_notification_eventId_1_sub_1_content, "Asha", "My tomato"),
            row.findViewById<TextView>(R.id.notification_item_text).text.toString()
        )

        row.performClick()
        // After the click only the other row stays unseen; the write runs off the main thread, so
        // it is polled.
        waitFor { onDisk { dao.getAllNotSeenSync() }.map { it.id } == listOf(follower) }
        assertEquals(listOf(follower), onDisk { dao.getAllNotSeenSync() }.map { it.id })
    }

    @Test
    fun aTappedNotificationOpensItsPost() {
        val app = RuntimeEnvironment.getApplication()
        val dao = DatabaseProvider.getInstance(app).fcmNotificationDao()
        onDisk {
            dao.removeAll()
            // The comment key travels with the post key into the opened screen.
            dao.insert(FcmNotificationEntity(1, 1, "u1", "Asha", postKey = "p61", title = "My tomato", commentKey = "c61", createdAt = 2000))
        }

        val activity = Robolectric.buildActivity(NotificationActivity::class.java, NotificationActivity.getStartIntent(app))
            .setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.activity_notifications_list)
        waitFor { list.adapter!!.itemCount == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PostDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals("p61", opened.getStringExtra(PostDetailsActivity.EXTRA_POST_KEY))
        assertEquals("c61", opened.getStringExtra(PostDetailsActivity.EXTRA_COMMENT_KEY))
    }

    /**
     * Runs the block on a new single-thread executor and waits for its result, keeping database
     * calls off the main thread, where Room refuses synchronous queries by default.
     */
    private fun <T> onDisk(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /**
     * Same polling as elsewhere: idle the looper, sleep 20 ms, and give up silently after ten
     * seconds.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
