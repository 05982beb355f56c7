/*
 * Writes a post with two comments to the Firebase database, opens the post's details screen as
 * user u3 and drives each comment's overflow menu: editing and deleting the user's own comment,
 * and copying and flagging another's. openPostWithComments seeds the data and waits for the list.
 * choose opens a row's popup menu and clicks an item by title, and waitFor keeps idling and laying
 * out the list so rows get bound. The flag test clears WorkManager's static instances first, then
 * runs the queued flag worker by hand with its stored input.
 */
package com.lanrotro.plantix.community

import android.content.ClipboardManager
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Data
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.database.FirebaseDatabase
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.data.firebase.CommunityApi
import com.lanrotro.plantix.data.firebase.readDatabaseValue
import com.lanrotro.plantix.data.repositories.worker.FlagCommunityPostWorker
import com.lanrotro.plantix.di.navigation.CommunityNotificationNavigationImpl
import com.lanrotro.plantix.domain.app.usecase.GetUserIdUseCase
import com.lanrotro.plantix.forum.post.details.ui.CommunityTextSwitcher
import com.lanrotro.plantix.worker.testWorkerParameters
import java.time.Duration
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.lanrotro.plantix.res.R as ResR

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class CommentMenuTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun openPostWithComments(): RecyclerView {
        val database = FirebaseDatabase.getInstance().reference
        listOf("u2" to "Ann", "u3" to "Ben", "u4" to "Cem").forEach { (uid, name) ->
            database.child("USER_PROFILE").child(uid).setValue(mapOf("uid" to uid, "name" to name))
        }
        // Rows 1 and 2 of the list are read back as c30 and c31, in createdAt order 2000 then
        // 3000.
        database.child("POST").child("p30").setValue(mapOf(
            "creator" to "u2", "title" to "Spots", "text" to "What is it?", "createdAt" to 1000L,
            "comments" to mapOf("c30" to true, "c31" to true)
        ))
        database.child("COMMENT").child("c30").setValue(mapOf("creator" to "u3", "parentPost" to "p30", "text" to "Mine", "createdAt" to 2000L))
        database.child("COMMENT").child("c31").setValue(mapOf("creator" to "u4", "parentPost" to "p30", "text" to "Theirs", "createdAt" to 3000L))
        // As user u3, c30 (created by u3) is the user's own comment and c31 (by u4) is someone
        // else's, so the two rows cover both menu cases.
        StartProgram.appSettings().userId = "u3"
        val intent = CommunityNotificationNavigationImpl().getNavIntentToPostDetails(app, "p30", null)
        val list = Robolectric.buildActivity(PostDetailsActivity::class.java, intent).setup().get()
            .findViewById<RecyclerView>(R.id.activity_post_details_content)
        waitFor(list) { list.adapter!!.itemCount == 3 }
        return list
    }

    /**
     * Gives up silently after 10 seconds; a condition that is never met shows up only in the
     * assertions that follow.
     */
    private fun waitFor(list: RecyclerView, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Measuring and laying out into a 1080 by 1920 frame makes the RecyclerView bind rows,
            // which findViewHolderForAdapterPosition needs.
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun commentText(list: RecyclerView, row: Int) = list.findViewHolderForAdapterPosition(row)!!.itemView
        .findViewById<CommunityTextSwitcher>(R.id.comment_text).getText(CommunityTextSwitcher.SHOW_NORMAL_TEXT).toString()

    /** Opens the row's comment menu and picks the item with the title. */
    private fun choose(list: RecyclerView, row: Int, title: Int) {
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.comment_more_menu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The menu appears as a popup window, and its ListView is found by searching the popup's
        // content view.
        val menu = findList(shadowOf(app).latestPopupWindow.contentView)!!
        // first() throws NoSuchElementException if no item carries the title.
        val position = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).title == app.getString(title) }
        menu.performItemClick(null, position, menu.adapter.getItemId(position))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search that returns the first ListView under view, or null if there is none.
     */
    private fun findList(view: View): ListView? = view as? ListView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findList(group.getChildAt(it)) } }

    @Test
    fun myCommentIsEditedAndThenDeletedFromItsMenu() {
        val list = openPostWithComments()
        val activity = list.context as PostDetailsActivity

        choose(list, 1, ResR.string.action_edit)
        val input = activity.findViewById<EditText>(R.id.comment_input)
        assertEquals("Mine", input.text.toString())
        input.setText("Mine, edited")
        activity.findViewById<View>(R.id.send_button).performClick()
        waitFor(list) { commentText(list, 1) == "Mine, edited" }
        // The edit is checked both on screen and in the database at COMMENT/c30/text.
        assertEquals("Mine, edited", readDatabaseValue("COMMENT", "c30", "text"))

        choose(list, 1, ResR.string.action_delete)
        // Deletion drops c30 from the list, so c31 moves up to row 1, while the database keeps c30
        // with isDeleted set.
        waitFor(list) { list.adapter!!.itemCount == 2 }
        assertEquals("Theirs", commentText(list, 1))
        assertEquals(true, readDatabaseValue("COMMENT", "c30", "isDeleted"))
    }

    @Test
    fun anothersCommentIsCopied() {
        val list = openPostWithComments()

        choose(list, 2, ResR.string.menu_title_action_copy)
        assertEquals("Theirs", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun anothersCommentIsFlaggedThroughTheFlagWorker() {
        // WorkManager runs in the app's default process; the one an earlier test's App made goes.
        app.applicationInfo.processName = app.packageName
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            // A field name that does not exist makes getDeclaredField throw NoSuchFieldException
            // and fails the test.
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        val list = openPostWithComments()

        choose(list, 2, ResR.string.menu_title_action_flag)
        val workManager = WorkManagerImpl.getInstance(app)
        waitFor(list) { workManager.getWorkInfosByTag("community_post_worker").get().isNotEmpty() }
        val work = workManager.getWorkInfosByTag("community_post_worker").get().single()
        // The work spec is read on another thread because Room refuses queries on the main thread
        // unless this is allowed.
        val input = Executors.newSingleThreadExecutor().submit<Data> { workManager.workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!.input }.get()
        // The worker is built directly from the queued input instead of being run by WorkManager.
        val worker = FlagCommunityPostWorker(app, testWorkerParameters(input), CommunityApi(), GetUserIdUseCase(StartProgram.appSettings()))
        // The database's tasks continue on the main thread, so it runs while the worker waits.
        val result = CoroutineScope(Dispatchers.IO).async { worker.doWork() }
        // This loop has no deadline: it idles the main looper 10 ms at a time until doWork
        // completes.
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // The flag is stored under FLAGS/POST/c31/u3; casting to Number accepts whichever numeric
        // type the read returns.
        assertEquals(0L, (readDatabaseValue("FLAGS", "POST", "c31", "u3") as Number).toLong())
    }
}
