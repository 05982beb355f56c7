/*
 * Checks community voting on a feed post, on a post and a comment in the details screen, and on a
 * disabled vote bar. Posts and users are written to the Firebase database, and the screens are
 * opened through the launcher or a details intent. votes(...) lays the list out again and wraps
 * the row's up and down buttons, so their counts and selection can be read after each click.
 * Results are checked on screen, in the Room vote table through storedVote, and in the Firebase
 * counters and per-user vote entries.
 */
package com.lanrotro.plantix.community

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.base.activities.MainActivity
import com.lanrotro.plantix.base.navigation.MainScreen
import com.lanrotro.plantix.community.ui.StatesView
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.data.firebase.readDatabaseValue
import com.lanrotro.plantix.di.navigation.CommunityNotificationNavigationImpl
import com.lanrotro.plantix.localserver.LocalServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class CommunityVoteTest {

    @After
    fun stop() = LocalServer.stop()

    @Test
    fun aFeedPostsUpVoteCountsAndIsStoredAndADownVoteMovesIt() {
        FirebaseAuth.getInstance().signInAnonymously()
        StartProgram.appSettings().userId = "u21"
        (URL(LocalServer.start() + "v1/posts/keys").openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            outputStream.use { it.write("""{"posts":["p21"]}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        val database = FirebaseDatabase.getInstance().reference
        // u22 is the post's author, distinct from the voting user u21.
        database.child("USER_PROFILE").child("u22").setValue(mapOf("uid" to "u22", "name" to "Ann"))
        // The starting counts are 2 up and 1 down.
        database.child("POST").child("p21").setValue(mapOf(
            "creator" to "u22", "title" to "Yellow leaves", "text" to "What is it?", "createdAt" to 1000L,
            "upvoteCount" to 2, "downvoteCount" to 1,
        ))
        // With boarding done the launcher intent is expected to lead to MainActivity; the cast
        // fails otherwise.
        StartProgram.appSettings().isBoardingDone = true
        val main = StartProgram.follow(StartProgram.launcherIntent()) as MainActivity
        // Of the two bottom bars exactly one must be shown; single throws if none or both are.
        listOf(com.lanrotro.plantix.R.id.bottom_navigation_bar, com.lanrotro.plantix.R.id.bottom_navigation_bar_b)
            .map { main.findViewById<BottomNavigationView>(it) }.single { it.isShown }.selectedItemId = MainScreen.COMMUNITY.id
        shadowOf(Looper.getMainLooper()).idle()
        val list = main.findViewById<RecyclerView>(R.id.fragment_posts_recyclerview)
        // The post is read at row 2, so at least three items must be present.
        waitFor { list.adapter!!.itemCount >= 3 }
        val votes = { votes(list, 2, R.id.post_list_item_stats) }

        // An up vote raises 2 to 3, selects the up button and stores vote 1 both locally and in
        // POST_VOTES/p21/upvotes/u21.
        votes().up.performClick()
        waitFor { votes().upCount == "3" }
        assertEquals(true, votes().up.isSelected)
        assertEquals(1, storedVote("p21", "u21"))
        assertEquals(3L, readDatabaseValue("POST", "p21", "upvoteCount"))
        assertNotNull(readDatabaseValue("POST_VOTES", "p21", "upvotes", "u21"))

        // Switching to a down vote undoes the up vote: up goes back to 2, down goes from 1 to 2,
        // the stored vote becomes -1 and the upvotes entry is removed.
        votes().down.performClick()
        waitFor { votes().downCount == "2" }
        assertEquals("2", votes().upCount)
        assertEquals(false, votes().up.isSelected)
        assertEquals(true, votes().down.isSelected)
        assertEquals(-1, storedVote("p21", "u21"))
        assertEquals(2L, readDatabaseValue("POST", "p21", "upvoteCount"))
        assertEquals(2L, readDatabaseValue("POST", "p21", "downvoteCount"))
        assertNull(readDatabaseValue("POST_VOTES", "p21", "upvotes", "u21"))
    }

    @Test
    fun postDetailsVoteThePostAndAComment() {
        val app = RuntimeEnvironment.getApplication()
        StartProgram.appSettings().userId = "u31"
        val database = FirebaseDatabase.getInstance().reference
        database.child("USER_PROFILE").child("u32").setValue(mapOf("uid" to "u32", "name" to "Ann"))
        database.child("USER_PROFILE").child("u33").setValue(mapOf("uid" to "u33", "name" to "Ben"))
        database.child("POST").child("p31").setValue(mapOf(
            "creator" to "u32", "title" to "Spots", "text" to "What is it?", "createdAt" to 1000L,
            "upvoteCount" to 4, "comments" to mapOf("c31" to true),
        ))
        database.child("COMMENT").child("c31").setValue(mapOf(
            "creator" to "u33", "parentPost" to "p31", "text" to "Looks like blast", "createdAt" to 2000L, "upvoteCount" to 1,
        ))

        val intent = CommunityNotificationNavigationImpl().getNavIntentToPostDetails(app, "p31", null)
        val activity = Robolectric.buildActivity(PostDetailsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.activity_post_details_content)
        // View type 1 is the adapter's comment row.
        waitFor { list.adapter!!.itemCount == 2 && list.adapter!!.getItemViewType(1) == 1 }
        val postVotes = { votes(list, 0, R.id.post_votes_view) }
        val commentVotes = { votes(list, 1, R.id.votes) }

        // The post starts at 4 up votes, so one click shows and stores 5.
        postVotes().up.performClick()
        waitFor { postVotes().upCount == "5" }
        assertEquals(true, postVotes().up.isSelected)
        assertEquals(1, storedVote("p31", "u31"))
        assertEquals(5L, readDatabaseValue("POST", "p31", "upvoteCount"))

        // The comment's down count goes from none to 1 while its single up vote stays.
        commentVotes().down.performClick()
        waitFor { commentVotes().downCount == "1" }
        assertEquals("1", commentVotes().upCount)
        assertEquals(true, commentVotes().down.isSelected)
        assertEquals(1L, readDatabaseValue("COMMENT", "c31", "downvoteCount"))
        assertNotNull(readDatabaseValue("COMMENT_VOTES", "c31", "downvotes", "u31"))
    }

    @Test
    fun aDisabledVoteBarStaysDisabledWhenItGetsACallback() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        // The bar is disabled before a callback is set, so the check is that setting one does not
        // enable either button or make it clickable.
        val states = StatesView(context).apply { isEnabled = false }
        states.setVoteCallback { }
        val votes = Votes(states.findViewById(R.id.post_states_upVotesCount), states.findViewById(R.id.post_states_downVotesCount))
        assertFalse(votes.up.isEnabled || votes.up.isClickable || votes.down.isEnabled || votes.down.isClickable)
    }

    /**
     * Reads the count text inside each vote button each time it is asked, so it reflects the
     * latest binding.
     */
    private class Votes(val up: View, val down: View) {
        val upCount: String get() = up.findViewById<TextView>(R.id.thumb_vote_count).text.toString()
        val downCount: String get() = down.findViewById<TextView>(R.id.thumb_vote_count).text.toString()
    }

    /** The vote buttons of the list's row, laid out again as the row may have been bound anew. */
    private fun votes(list: RecyclerView, row: Int, statesId: Int): Votes {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val states = list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(statesId)
        return Votes(states.findViewById(R.id.post_states_upVotesCount), states.findViewById(R.id.post_states_downVotesCount))
    }

    /**
     * Reads this user's stored vote for the post on a separate thread, as Room refuses main-thread
     * queries by default; null means there is no vote row.
     */
    private fun storedVote(postKey: String, userId: String): Int? = Executors.newSingleThreadExecutor().submit<Int?> {
        DatabaseProvider.getInstance(RuntimeEnvironment.getApplication()).postDao().getPostVoteSyncFor(postKey, userId)?.vote
    }.get()

    /**
     * Idles the main looper every 20 ms until done or 10 seconds pass; it does not fail on
     * timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
