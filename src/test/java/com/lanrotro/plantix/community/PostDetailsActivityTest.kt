package com.lanrotro.plantix.community

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.FirebaseDatabase
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.data.firebase.readDatabaseValue
import com.lanrotro.plantix.di.navigation.CommunityNotificationNavigationImpl
import com.lanrotro.plantix.forum.post.details.ui.CommunityTextSwitcher
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.post_ui.inapplink.view.AutoCompleteTagEditText
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class PostDetailsActivityTest {

    @After
    fun stop() = LocalServer.stop()

    @Test
    fun thePopularPostNotificationOpensThePostWithItsComments() {
        val app = RuntimeEnvironment.getApplication()
        val database = FirebaseDatabase.getInstance().reference
        database.child("USER_PROFILE").child("u2").setValue(mapOf("uid" to "u2", "name" to "Ann"))
        database.child("USER_PROFILE").child("u3").setValue(mapOf("uid" to "u3", "name" to "Ben"))
        database.child("POST").child("p7").setValue(mapOf(
            "creator" to "u2", "title" to "Yellow leaves on rice", "text" to "What is it?", "createdAt" to 1000L,
            "comments" to mapOf("c7" to true)
        ))
        database.child("COMMENT").child("c7").setValue(mapOf("creator" to "u3", "parentPost" to "p7", "text" to "Looks like blast", "createdAt" to 2000L))

        val intent = CommunityNotificationNavigationImpl().getNavIntentToPostDetails(app, "p7", null)
        val activity = Robolectric.buildActivity(PostDetailsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.activity_post_details_content)
        val deadline = System.currentTimeMillis() + 10000
        while (list.adapter!!.itemCount < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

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
        StartProgram.appSettings().userId = "u3"

        val intent = CommunityNotificationNavigationImpl().getNavIntentToPostDetails(app, "p57", null)
        val activity = Robolectric.buildActivity(PostDetailsActivity::class.java, intent).setup().get()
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
        waitFor { list.adapter!!.itemCount == 2 }
        activity.findViewById<EditText>(R.id.comment_input).setText("Looks like blast")
        activity.findViewById<View>(R.id.send_button).performClick()
        // View type 1 is the adapter's comment row.
        waitFor { list.adapter!!.getItemViewType(1) == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        val comment = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<CommunityTextSwitcher>(R.id.comment_text)
        assertEquals("Looks like blast", comment.getText(CommunityTextSwitcher.SHOW_NORMAL_TEXT).toString())
        assertEquals("", activity.findViewById<EditText>(R.id.comment_input).text.toString())
    }

    @Test
    fun aHashInTheCommentBoxOffersThePathogensAndTheSentCommentLinksThePickedOne() {
        val put = URL(LocalServer.start() + "v1/pathogens/community_tags").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.outputStream.use {
            it.write("""[{"id":9,"name":"Onion Purple Blotch","name_en":"Onion Purple Blotch","default_image":"o9.jpg","pathogen_class":"fungi"},
                {"id":7,"name":"Early Blight","name_en":"Early Blight","default_image":"b7.jpg","pathogen_class":"fungi"}]""".toByteArray())
        }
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
        input.setSelection(input.length())
        input.text.append("#oni")
        waitFor { input.adapter.count == 1 }
        assertEquals("Onion Purple Blotch", input.adapter.getItem(0).toString())
        shadowOf(app).latestListPopupWindow.listView!!.performItemClick(null, 0, 0)
        assertEquals("Is it #Onion Purple Blotch ", input.text.toString())
        activity.findViewById<View>(R.id.send_button).performClick()
        waitFor { readDatabaseValue("POST", "p52", "comments") != null }

        @Suppress("UNCHECKED_CAST")
        val commentKey = (readDatabaseValue("POST", "p52", "comments") as Map<String, Any>).keys.single()
        @Suppress("UNCHECKED_CAST")
        val link = (readDatabaseValue("COMMENT", commentKey, "textLinks") as Map<String, Map<String, Any>>).values.single()
        assertEquals("9", link["itemId"])
        assertEquals(6L, (link["start"] as Number).toLong())
    }

    @Test
    fun translateShowsThePostsAndThenACommentsTranslationFromTheLocalServer() {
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
        val language = StartProgram.appSettings().language

        view(0, R.id.translate_button).performClick()
        waitFor { translated(0, R.id.post_text) == "[$language] Since Monday" }
        assertEquals("[$language] Wilting", translated(0, R.id.post_title))
        assertEquals("[$language] Since Monday", translated(0, R.id.post_text))

        view(1, R.id.translate_button).performClick()
        waitFor { translated(1, R.id.comment_text) == "[$language] Water less" }
        assertEquals("[$language] Water less", translated(1, R.id.comment_text))
    }
}
