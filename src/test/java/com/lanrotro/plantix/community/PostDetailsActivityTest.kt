/*
 * Tests of the post details screen under Robolectric, each seeding Firebase Realtime Database
 * nodes (USER_PROFILE, POST, COMMENT, USER_BLOCK) and then opening PostDetailsActivity through the
 * notification navigation intent. Data arrives asynchronously, so tests poll: they idle the paused
 * main looper, sleep 20 ms and retry for up to ten seconds. They also measure and lay out the
 * RecyclerView at 1080x1920 so that view holders exist to inspect. Shared state is reset around
 * every test: the Room tables are cleared before it and the local server is stopped after it. Each
 * test sets the signed-in user through appSettings, and two tests seed or reach the local HTTP
 * server.
 */
package com.lanrotro.plantix.community

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.FirebaseDatabase
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.community_user_ui.UserPopupDialog
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.data.database.room.entities.BlockedUserEntity
import com.lanrotro.plantix.data.firebase.readDatabaseValue
import com.lanrotro.plantix.di.navigation.CommunityNotificationNavigationImpl
import com.lanrotro.plantix.forum.post.details.ui.CommunityTextSwitcher
import com.lanrotro.plantix.image_ui.FullscreenImageFragment
import com.lanrotro.plantix.image_ui.ImagePagerView
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.pathogen.PathogenDetailsActivity
import com.lanrotro.plantix.pathogen.PathogenDetailsArguments
import com.lanrotro.plantix.post_ui.inapplink.view.AutoCompleteTagEditText
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Every test uses its own post key (p7, p57, p8, p52, p19, p61a to p61e, p65, p66a, p66b, p66d),
 * so no two tests write to the same post node.
 */
@RunWith(AppStartRunner::class)
@Config(application = App::class)
class PostDetailsActivityTest {

    /** The database (DatabaseProvider's static instance) outlives a test: a user an earlier test blocked would hide the post. */
    @Before
    fun clearDatabase() = thread { DatabaseProvider.instance?.clearAllTables() }.join()

    /**
     * Runs after every test, including those that never started the server.
     */
    @After
    fun stop() = LocalServer.stop()

    @Test
    fun thePopularPostNotificationOpensThePostWithItsComments() {
        val app = RuntimeEnvironment.getApplication()
        val database = FirebaseDatabase.getInstance().reference
        // The link is written in both directions: the post's comments map marks c7, and the
        // comment's parentPost names p7.
        database.child("USER_PROFILE").child("u2").setValue(mapOf("uid" to "u2", "name" to "Ann"))
        database.child("USER_PROFILE").child("u3").setValue(mapOf("uid" to "u3", "name" to "Ben"))
        database.child("POST").child("p7").setValue(mapOf(
            "creator" to "u2", "title" to "Yellow leaves on rice", "text" to "What is it?", "createdAt" to 1000L,
            "comments" to mapOf("c7" to true)
        ))
        database.child("COMMENT").child("c7").setValue(mapOf("creator" to "u3", "parentPost" to "p7", "text" to "Looks like blast", "createdAt" to 2000L))

        // The third argument is the slot openPostWithComments fills with a comment key; here none
        // is given.
        val intent = CommunityNotificationNavigationImpl().getNavIntentToPostDetails(app, "p7", null)
        val activity = Robolectric.buildActivity(PostDetailsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.activity_post_details_content)
        // Waits for two rows, the post and its comment. On timeout the loop ends silently, and the
        // assertions below report the failure.
        val deadline = System.currentTimeMillis() + 10000
        while (list.adapter!!.itemCount < 2 && System.currentTimeMillis() < deadline) {
            // Robolectric's main looper is paused, so posted callbacks run only when idled; the
            // sleep gives database listeners on other threads time to deliver.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Measure and layout make the RecyclerView bind view holders; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        // Reads the untranslated text of a row's CommunityTextSwitcher; row 0 is the post and row
        // 1 the comment.
        fun text(row: Int, id: Int) = list.findViewHolderForAdapterPosition(row)!!.itemView
            .findViewById<CommunityTextSwitcher>(id).getText(CommunityTextSwitcher.SHOW_NORMAL_TEXT).toString()
        assertEquals("What is it?", text(0, R.id.post_text))
        assertEquals("Looks like blast", text(1, R.id.comment_text))
    }

    @Test
    fun aFreshCommentBoxCantSendAnEmptyComment() {
        val app = RuntimeEnvironment.getApplication()
        val database = FirebaseDatabase.getInstance().reference
        database.child("USER_PROFILE").child("u2").setValue(mapOf("uid" to "u2", "name" to "Ann"))
        database.child("POST").child("p57").setValue(mapOf("creator" to "u2", "title" to "Spots", "text" to "What is it?", "createdAt" to 1000L))
        // The signed-in user is u3, not the post's author u2.
        StartProgram.appSettings().userId = "u3"

        val intent = CommunityNotificationNavigationImpl().getNavIntentToPostDetails(app, "p57", null)
        val activity = Robolectric.buildActivity(PostDetailsActivity::class.java, intent).setup().get()
        // A single idle with no wait for data, so the button is checked while the input is still
        // empty.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.findViewById<View>(R.id.send_button).isEnabled)
    }

    @Test
    fun theCommentBoxSendsTheCommentAndThePostShowsIt() {
        val app = RuntimeEnvironment.getApplication()
        val database = FirebaseDatabase.getInstance().reference
        database.child("USER_PROFILE").child("u2").setValue(mapOf("uid" to "u2", "name" to "Ann"))
        database.child("USER_PROFILE").child("u3").setValue(mapOf("uid" to "u3", "name" to "Ben"))
        database.child("POST").child("p8").setValue(mapOf("creator" to "u2", "title" to "Spots", "text" to "What is it?", "createdAt" to 1000L))
        StartProgram.appSettings().userId = "u3"

        val intent = CommunityNotificationNavigationImpl().getNavIntentToPostDetails(app, "p8", null)
        val activity = Robolectric.buildActivity(PostDetailsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.activity_post_details_content)
        fun waitFor(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10000
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        // The post has no comments yet, so the second row is not a comment row; the later wait on
        // view type 1 tells the sent comment apart from it.
        waitFor { list.adapter!!.itemCount == 2 }
        activity.findViewById<EditText>(R.id.comment_input).setText("Looks like blast")
        activity.findViewById<View>(R.id.send_button).performClick()
        // View type 1 is the adapter's comment row.
        waitFor { list.adapter!!.getItemViewType(1) == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        val comment = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<CommunityTextSwitcher>(R.id.comment_text)
        assertEquals("Looks like blast", comment.getText(CommunityTextSwitcher.SHOW_NORMAL_TEXT).toString())
        // After a send the input is expected to be empty again.
        assertEquals("", activity.findViewById<EditText>(R.id.comment_input).text.toString())
    }

    @Test
    fun aHashInTheCommentBoxOffersThePathogensAndTheSentCommentLinksThePickedOne() {
        // LocalServer.start() returns a base address to which the path is appended; the PUT seeds
        // the pathogen tag list the suggestions come from.
        val put = URL(LocalServer.start() + "v1/pathogens/community_tags").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.outputStream.use {
            it.write("""[{"id":9,"name":"Onion Purple Blotch","name_en":"Onion Purple Blotch","default_image":"o9.jpg","pathogen_class":"fungi"},
                {"id":7,"name":"Early Blight","name_en":"Early Blight","default_image":"b7.jpg","pathogen_class":"fungi"}]""".toByteArray())
        }
        // Asserting 200 ensures the tags are stored before the activity can ask for them.
        assertEquals(200, put.responseCode)
        val app = RuntimeEnvironment.getApplication()
        val database = FirebaseDatabase.getInstance().reference
        database.child("USER_PROFILE").child("u2").setValue(mapOf("uid" to "u2", "name" to "Ann"))
        database.child("USER_PROFILE").child("u3").setValue(mapOf("uid" to "u3", "name" to "Ben"))
        database.child("POST").child("p52").setValue(mapOf("creator" to "u2", "title" to "Spots", "text" to "On my onions", "createdAt" to 1000L))
        StartProgram.appSettings().userId = "u3"

        val intent = CommunityNotificationNavigationImpl().getNavIntentToPostDetails(app, "p52", null)
        val activity = Robolectric.buildActivity(PostDetailsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.activity_post_details_content)
        fun waitFor(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10000
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        waitFor { list.adapter!!.itemCount == 2 }
        val input = activity.findViewById<AutoCompleteTagEditText>(R.id.comment_input)
        input.requestFocus()
        input.setText("Is it ")
        // The cursor is moved to the end so the appended text is typed where a user would type it.
        input.setSelection(input.length())
        input.text.append("#oni")
        // Of the two seeded tags, only "Onion Purple Blotch" matches "oni" and "Early Blight" does
        // not, so exactly one suggestion is expected.
        waitFor { input.adapter.count == 1 }
        assertEquals("Onion Purple Blotch", input.adapter.getItem(0).toString())
        // Clicking position 0 in the most recently shown popup list picks the suggestion; the
        // expected text replaces "#oni" and ends with a space.
        shadowOf(app).latestListPopupWindow.listView!!.performItemClick(null, 0, 0)
        assertEquals("Is it #Onion Purple Blotch ", input.text.toString())
        activity.findViewById<View>(R.id.send_button).performClick()
        waitFor { readDatabaseValue("POST", "p52", "comments") != null }

        @Suppress("UNCHECKED_CAST")
        val commentKey = (readDatabaseValue("POST", "p52", "comments") as Map<String, Any>).keys.single()
        @Suppress("UNCHECKED_CAST")
        val link = (readDatabaseValue("COMMENT", commentKey, "textLinks") as Map<String, Map<String, Any>>).values.single()
        // The link keeps the pathogen id 9 as a string. It starts at index 6 because "Is it " is
        // six characters long.
        assertEquals("9", link["itemId"])
        assertEquals(6L, (link["start"] as Number).toLong())
    }

    @Test
    fun translateShowsThePostsAndThenACommentsTranslationFromTheLocalServer() {
        // Started so that the translations this test expects can come from it.
        LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        val database = FirebaseDatabase.getInstance().reference
        database.child("USER_PROFILE").child("u12").setValue(mapOf("uid" to "u12", "name" to "Ann"))
        database.child("USER_PROFILE").child("u13").setValue(mapOf("uid" to "u13", "name" to "Ben"))
        database.child("POST").child("p19").setValue(mapOf(
            "creator" to "u12", "title" to "Wilting", "text" to "Since Monday", "createdAt" to 1000L, "comments" to mapOf("c19" to true)
        ))
        database.child("COMMENT").child("c19").setValue(mapOf("creator" to "u13", "parentPost" to "p19", "text" to "Water less", "createdAt" to 2000L))

        val intent = CommunityNotificationNavigationImpl().getNavIntentToPostDetails(app, "p19", null)
        val activity = Robolectric.buildActivity(PostDetailsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.activity_post_details_content)
        fun view(row: Int, id: Int) = list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(id)
        fun translated(row: Int, id: Int) =
            (view(row, id) as CommunityTextSwitcher).getText(CommunityTextSwitcher.SHOW_TRANSLATED_TEXT)?.toString()
        // Unlike the other waits, this one lays the list out on each pass before checking, because
        // done() reads view holders that exist only after layout.
        fun waitFor(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10000
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                list.measure(0, 0)
                list.layout(0, 0, 1080, 1920)
                if (done()) return
                Thread.sleep(20)
            }
        }
        // View type 1 is the adapter's comment row.
        waitFor { list.adapter!!.itemCount == 2 && list.adapter!!.getItemViewType(1) == 1 }
        // The expected translations are the source text prefixed with this language in brackets;
        // for a language "en", "Since Monday" becomes "[en] Since Monday".
        val language = StartProgram.appSettings().language

        // One translate button on the post row is expected to translate both the title and the
        // text.
        view(0, R.id.translate_button).performClick()
        waitFor { translated(0, R.id.post_text) == "[$language] Since Monday" }
        assertEquals("[$language] Wilting", translated(0, R.id.post_title))
        assertEquals("[$language] Since Monday", translated(0, R.id.post_text))

        // The comment row has its own translate button, separate from the post's.
        view(1, R.id.translate_button).performClick()
        waitFor { translated(1, R.id.comment_text) == "[$language] Water less" }
        assertEquals("[$language] Water less", translated(1, R.id.comment_text))
    }

    /**
     * The users u61a (the signed-in one) and u61b, and the post by u61a (or the author given) with the comment by u61b
     * (none when null: Robolectric's small screen then leaves the comment box its height).
     */
    private fun openPost(
        postKey: String, post: Map<String, Any> = emptyMap(), comment: Map<String, Any>? = emptyMap(), author: String = "u61a",
    ): PostDetailsActivity {
        val database = FirebaseDatabase.getInstance().reference
        // When author is u61a that profile is written twice with the same value.
        listOf("u61a", "u61b", author).forEach { database.child("USER_PROFILE").child(it).setValue(mapOf("uid" to it, "name" to it)) }
        // Map.plus lets the caller's entries replace the defaults for keys present in both, such
        // as text or creator.
        database.child("POST").child(postKey).setValue(mapOf("creator" to author, "title" to "Spots", "text" to "What is it?", "createdAt" to 1000L) + post)
        if (comment != null) {
            // Written after the post's setValue, which replaces the whole post node; written
            // before it, this link would be erased.
            database.child("POST").child(postKey).child("comments").child("c$postKey").setValue(true)
            // The comment key is "c" plus the post key, so for p61a it is cp61a, the key the
            // answer test checks.
            database.child("COMMENT").child("c$postKey").setValue(mapOf("creator" to "u61b", "parentPost" to postKey, "text" to "Blast", "createdAt" to 2000L) + comment)
        }
        StartProgram.appSettings().userId = "u61a"
        val intent = CommunityNotificationNavigationImpl().getNavIntentToPostDetails(RuntimeEnvironment.getApplication(), postKey, null)
        val activity = Robolectric.buildActivity(PostDetailsActivity::class.java, intent).setup().get()
        // Waits until a second row is laid out. With a comment, that row is the comment; with
        // null, it is whatever row follows the post.
        waitFor { row(activity, 1) != null }
        return activity
    }

    /**
     * Lays the list out on every call so that holders reflect the adapter's latest data. It
     * returns null while the position has no holder.
     */
    private fun row(activity: PostDetailsActivity, position: Int): View? {
        val list = activity.findViewById<RecyclerView>(R.id.activity_post_details_content)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }

    /**
     * Returns as soon as done() holds or after ten seconds, without failing; callers assert
     * afterwards.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theAnswerButtonMakesTheCommentThePostsAnswer() {
        val activity = openPost("p61a")
        // Row 1 is the comment by u61b on u61a's post, which u61a as signed-in user marks as the
        // answer.
        row(activity, 1)!!.findViewById<View>(R.id.solve_button).performClick()
        waitFor { row(activity, 1)!!.findViewById<View>(R.id.solve_button).isSelected }

        assertEquals(true, readDatabaseValue("POST", "p61a", "solvingComments", "cp61a"))
        assertTrue(row(activity, 1)!!.findViewById<View>(R.id.solve_button).isSelected)
        val postDao = DatabaseProvider.getInstance(activity).postDao()
        // The Room query runs on another thread because Room rejects main-thread queries unless
        // allowed, and the test body runs on the main thread.
        assertEquals(listOf("cp61a"), Executors.newSingleThreadExecutor().submit<List<String>> { postDao.getPostEntitySyncFor("p61a")!!.solvingComments }.get())
    }

    @Test
    fun aCommentsPictureOpensTheFullscreenImages() {
        // Two images ordered by their position values, 0.0 and 1.0.
        val images = mapOf(
            "i1" to mapOf("position" to 0.0, "url" to "https://img.example/a.jpg"), "i2" to mapOf("position" to 1.0, "url" to "https://img.example/b.jpg")
        )
        val activity = openPost("p61b", comment = mapOf("images" to images))
        // instantiateItem at 1 yields the second page's view, which is then clicked directly.
        val pager = row(activity, 1)!!.findViewById<ImagePagerView>(R.id.comment_image_pager).viewPager
        (pager.adapter!!.instantiateItem(pager, 1) as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The fullscreen viewer is expected to be added under this tag.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("FullscreenImageFragment") is FullscreenImageFragment)
    }

    @Test
    fun aPathogenLinkOpensItsDetailsAndAUserLinkTheUserPopup() {
        // The offsets match the post text "Is it #Blast? Ask @Ben". "#Blast" spans 6 to 12, and
        // "@Ben" spans 18 to 22, after the 18 characters "Is it #Blast? Ask ". The test then
        // expects itemType 0 to act as a pathogen link and 1 as a user link.
        val links = mapOf(
            "l1" to mapOf("key" to "l1", "text" to "#Blast", "itemId" to "7", "itemType" to 0, "start" to 6, "end" to 12),
            "l2" to mapOf("key" to "l2", "text" to "@Ben", "itemId" to "u61b", "itemType" to 1, "start" to 18, "end" to 22),
        )
        val activity = openPost("p61c", post = mapOf("text" to "Is it #Blast? Ask @Ben", "textLinks" to links))
        val text = row(activity, 0)!!.findViewById<CommunityTextSwitcher>(R.id.post_text).getText(CommunityTextSwitcher.SHOW_NORMAL_TEXT) as Spanned
        // Picks the single ClickableSpan that begins at the given offset.
        fun link(start: Int) = text.getSpans(0, text.length, ClickableSpan::class.java).single { text.getSpanStart(it) == start }

        // ClickableSpan.onClick needs a view; the post row's view serves.
        link(6).onClick(row(activity, 0)!!)
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(PathogenDetailsActivity::class.java.name, details.component!!.className)
        // The string itemId "7" is expected to arrive as the integer pathogen id 7.
        assertEquals(7, details.getParcelableExtra<PathogenDetailsArguments>(PathogenDetailsActivity.EXTRA_ARGUMENTS)!!.pathogenId)
        link(18).onClick(row(activity, 0)!!)
        // The popup is shown as a fragment, so the looper must run before it can be found.
        shadowOf(Looper.getMainLooper()).idle()
        // The user popup is expected to be added under this tag.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("UserPopupDialog") is UserPopupDialog)
    }

    @Test
    fun theCommentBoxSendsPicturesFromTheGalleryWithTheComment() {
        val picture = File.createTempFile("leaf", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // With no comment, the comment box keeps its height on Robolectric's small default screen,
        // as the openPost doc notes.
        val activity = openPost("p61d", comment = null)
        val input = activity.findViewById<EditText>(R.id.comment_input)
        input.requestFocus()
        // Lets any focus-driven view changes run before the start icon is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.text_input_start_icon).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Answers the gallery request with the temporary file's Uri as the picked picture.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        input.setText("Here is mine")
        activity.findViewById<View>(R.id.send_button).performClick()
        waitFor { readDatabaseValue("POST", "p61d", "comments") != null }

        val commentKey = (readDatabaseValue("POST", "p61d", "comments") as Map<*, *>).keys.single() as String
        val image = (readDatabaseValue("COMMENT", commentKey, "images") as Map<*, *>).values.single() as Map<*, *>
        // Only checks that some URL was stored for the single attached image.
        assertTrue(image["url"].toString().isNotEmpty())
    }

    @Test
    fun aBlockedAuthorsPostTakesNoComments() {
        // Both block sources are seeded: u61a blocks u61e in Firebase, and the Room entity is
        // written next.
        FirebaseDatabase.getInstance().reference.child("USER_BLOCK").child("u61a").child("blocked").child("u61e").setValue(true)
        val blockDao = DatabaseProvider.getInstance(RuntimeEnvironment.getApplication()).communityBlockDao()
        // Written on a separate thread because the Room DAO's sync call must not run on the main
        // thread.
        Executors.newSingleThreadExecutor().submit<Unit> { blockDao.setUserBlockedSync(BlockedUserEntity("u61e")) }.get()
        val activity = openPost("p61e", author = "u61e")

        // The whole input box, not just the send button, is expected to be disabled.
        assertFalse(activity.findViewById<View>(R.id.activity_post_details_inputBox).isEnabled)
    }

    /**
     * The post [postKey] by u61a with [count] comments by u61b ("$postKey-c1" on, the first with [firstComment]'s
     * fields), opened from a notification at [commentKey] and laid out in the window.
     */
    private fun openPostWithComments(
        postKey: String, count: Int, commentKey: String? = null, post: Map<String, Any> = emptyMap(), firstComment: Map<String, Any> = emptyMap(),
    ): PostDetailsActivity {
        val database = FirebaseDatabase.getInstance().reference
        listOf("u61a", "u61b").forEach { database.child("USER_PROFILE").child(it).setValue(mapOf("uid" to it, "name" to it)) }
        // Keys run from "$postKey-c1" to "$postKey-c$count". For p66d with 9 comments that gives
        // p66d-c1 through p66d-c9.
        val comments = (1..count).associate { "$postKey-c$it" to true }
        database.child("POST").child(postKey).setValue(mapOf("creator" to "u61a", "title" to "Spots", "text" to "What is it?", "createdAt" to 1000L, "comments" to comments) + post)
        // The index is zero-based, so p66d-c1 carries "Comment 0" and createdAt 2000. Each later
        // comment is one millisecond newer, which fixes their order.
        comments.keys.forEachIndexed { i, key ->
            val comment = mapOf("creator" to "u61b", "parentPost" to postKey, "text" to "Comment $i", "createdAt" to 2000L + i)
            // The firstComment fields go only into the first comment, overriding its defaults.
            database.child("COMMENT").child(key).setValue(if (i == 0) comment + firstComment else comment)
        }
        StartProgram.appSettings().userId = "u61a"
        val intent = CommunityNotificationNavigationImpl().getNavIntentToPostDetails(RuntimeEnvironment.getApplication(), postKey, commentKey)
        val activity = Robolectric.buildActivity(PostDetailsActivity::class.java, intent).setup().get()
        // count + 1 rows means the post plus every comment.
        waitFor { activity.findViewById<RecyclerView>(R.id.activity_post_details_content).adapter!!.itemCount == count + 1 }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Whether the view (in the list's [row] when given) shows in the window. */
    private fun PostDetailsActivity.shown(id: Int, row: Int? = null): Boolean {
        val view = if (row == null) findViewById(id) else
            findViewById<RecyclerView>(R.id.activity_post_details_content).findViewHolderForAdapterPosition(row)?.itemView?.findViewById<View>(id)
        // getGlobalVisibleRect is true when any part of the view is visible on screen; a view not
        // found counts as not shown.
        return view != null && view.getGlobalVisibleRect(Rect())
    }

    /**
     * A 411x891 dp screen at xxhdpi, which scales by 3, is 1233x2673 pixels, larger than the
     * default Robolectric screen.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aPostWithManyCommentsShowsTheToolbarAtTheTopAndTheCommentBoxInTheWindow() {
        val activity = openPostWithComments("p65", 9)
        // The y coordinate of the view's top edge in window coordinates.
        fun top(id: Int) = IntArray(2).also { activity.findViewById<View>(id).getLocationInWindow(it) }[1]

        assertTrue(top(R.id.activity_post_details_toolbar) < top(R.id.activity_post_details_content))
        assertTrue(activity.shown(R.id.activity_post_details_toolbar))
        assertTrue(activity.shown(R.id.send_button))
        // The comment box is expected to span the full window width.
        assertEquals(activity.window.decorView.width, activity.findViewById<View>(R.id.activity_post_details_inputBox).width)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun thePostsAndACommentsPicturesCanBeSeen() {
        val images = mapOf(
            "i1" to mapOf("position" to 0.0, "url" to "https://img.example/a.jpg"), "i2" to mapOf("position" to 1.0, "url" to "https://img.example/b.jpg")
        )
        val activity = openPostWithComments("p66a", 1, post = mapOf("images" to images), firstComment = mapOf("images" to images))

        assertTrue(activity.shown(R.id.activity_post_details_titleImage))
        assertTrue(activity.shown(R.id.comment_image_pager, row = 1))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun picturesPickedForACommentShowInARowEachWithItsRemoveIcon() {
        val activity = openPostWithComments("p66b", 1)
        activity.findViewById<View>(R.id.comment_input).requestFocus()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.text_input_start_icon).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        // Two raw file Uris in one ClipData, as a multi-select gallery returns them, with no
        // single data Uri.
        val pictures = ClipData.newRawUri(null, Uri.parse("file:///a.jpg")).apply { addItem(ClipData.Item(Uri.parse("file:///b.jpg"))) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().apply { clipData = pictures })
        shadowOf(Looper.getMainLooper()).idle()

        val row = activity.findViewById<RecyclerView>(R.id.attached_images)
        // One item per picked picture in the attached images row.
        assertEquals(2, row.childCount)
        for (id in listOf(R.id.post_details_create_comment_image_item_imageView, R.id.post_details_create_comment_image_item_removeBtn)) {
            // Checks both the picture and its remove icon in each of the two items.
            assertTrue((0..1).all { row.getChildAt(it).findViewById<View>(id).getGlobalVisibleRect(Rect()) })
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aNotificationOpensThePostAtItsComment() {
        // p66d-c8 is the eighth comment; with the post in row 0 it sits in row 8, and the test
        // expects it within the visible window.
        val activity = openPostWithComments("p66d", 9, commentKey = "p66d-c8")

        assertTrue(activity.shown(R.id.comment_text, row = 8))
    }
}
