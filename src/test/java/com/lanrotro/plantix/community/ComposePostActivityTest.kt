/*
 * Covers composing community posts: sending a text post and opening its details, attaching a
 * gallery picture, the missing-title check, adding and removing a video link, deleting a post
 * being edited, and pre-filling a post from a diagnosis. Each test sets a user, and a profile in
 * the Firebase database where needed, then drives ComposePostActivity through its views. It then
 * checks the started details intent, the Room post table, the Firebase post or the details screen
 * built from that intent. waitFor idles the main looper until a condition holds or 10 seconds
 * pass.
 */
package com.lanrotro.plantix.community

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import com.lanrotro.plantix.forum.post.details.ui.CommunityTextSwitcher
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.FirebaseDatabase
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.data.firebase.readDatabaseValue
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.image_ui.ImagePagerView
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.post_ui.inapplink.view.AutoCompleteTagEditText
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class ComposePostActivityTest {

    @Test
    fun aSentPostIsStoredAndOpensInItsDetails() {
        val app = RuntimeEnvironment.getApplication()
        // The post is sent as user u1, whose profile is written to the database first.
        AppSettingsImpl(app).userId = "u1"
        FirebaseDatabase.getInstance().reference.child("USER_PROFILE").child("u1").setValue(mapOf("uid" to "u1", "name" to "Ann"))

        val intent = ComposePostActivity.getStartIntent(app, NewPostArguments(source = "deeplink"))
        val activity = Robolectric.buildActivity(ComposePostActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.post_title).setText("Yellow leaves")
        activity.findViewById<EditText>(R.id.post_text).setText("What is wrong with my rice?")
        // The send button is looked up inside the upper button container; the delete test takes
        // its button from the lower container.
        activity.findViewById<View>(R.id.upper_button_container).findViewById<View>(R.id.send_button).performClick()
        var details: Intent? = null
        // nextStartedActivity removes the intent from the shadow's queue, so it is kept in details
        // the moment it appears.
        waitFor { shadowOf(activity).nextStartedActivity?.also { details = it } != null }

        val postKey = details!!.getStringExtra(PostDetailsActivity.EXTRA_POST_KEY)!!
        // Room is queried on another thread, as it refuses main-thread queries by default.
        val stored = Executors.newSingleThreadExecutor()
            .submit<String?> { DatabaseProvider.getInstance(app).postDao().getPostEntitySyncFor(postKey)?.text }.get()
        assertEquals("What is wrong with my rice?", stored)
        // The details screen is built from the very intent the composer started.
        val list = Robolectric.buildActivity(PostDetailsActivity::class.java, details).setup().get()
            .findViewById<RecyclerView>(R.id.activity_post_details_content)
        waitFor { list.adapter!!.itemCount > 0 }
        // Laying out the list binds row 0 so its view holder exists.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals("Yellow leaves", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CommunityTextSwitcher>(R.id.post_title)
            .getText(CommunityTextSwitcher.SHOW_NORMAL_TEXT).toString())
    }

    @Test
    fun aPostWithAPictureFromTheGalleryIsSentAndShowsIt() {
        val app = RuntimeEnvironment.getApplication()
        AppSettingsImpl(app).userId = "u1"
        FirebaseDatabase.getInstance().reference.child("USER_PROFILE").child("u1").setValue(mapOf("uid" to "u1", "name" to "Ann"))
        val picture = File.createTempFile("leaf", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        val activity = Robolectric.buildActivity(ComposePostActivity::class.java, ComposePostActivity.getStartIntent(app, NewPostArguments("feed_card")))
            .setup().get()
        activity.findViewById<View>(R.id.add_picture).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The gallery pick is answered with the temporary file's URI, after which the images view
        // is expected to show.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<View>(R.id.images_view).isVisible)
        // Clears the started activities so the later poll sees the details intent and not the
        // gallery one.
        shadowOf(activity).clearNextStartedActivities()
        activity.findViewById<EditText>(R.id.post_title).setText("Leaf spots")
        activity.findViewById<EditText>(R.id.post_text).setText("Spots on the leaf")
        activity.findViewById<View>(R.id.upper_button_container).findViewById<View>(R.id.send_button).performClick()
        var details: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { details = it } != null }

        val postKey = details!!.getStringExtra(PostDetailsActivity.EXTRA_POST_KEY)!!
        @Suppress("UNCHECKED_CAST")
        val image = (readDatabaseValue("POST", postKey, "images") as Map<String, Map<String, Any>>).values.single()
        assertTrue(image["url"].toString().isNotEmpty())
        val detailsActivity = Robolectric.buildActivity(PostDetailsActivity::class.java, details).setup().get()
        val images = detailsActivity.findViewById<ImagePagerView>(R.id.activity_post_details_titleImage)
        // The details pager must hold exactly the one picture.
        waitFor { images.viewPager.adapter!!.count == 1 }
        assertEquals(1, images.viewPager.adapter!!.count)
        assertTrue(images.isVisible)
    }

    @Test
    fun aPostWithTextButNoTitleIsNotSentAndTheScreenAsksForTheTitle() {
        val app = RuntimeEnvironment.getApplication()
        AppSettingsImpl(app).userId = "u1"
        val activity = Robolectric.buildActivity(ComposePostActivity::class.java, ComposePostActivity.getStartIntent(app, NewPostArguments("feed_card")))
            .setup().get()
        activity.findViewById<EditText>(R.id.post_text).setText("What is wrong with my rice?")
        // No title is entered, only text.
        activity.findViewById<View>(R.id.upper_button_container).findViewById<View>(R.id.send_button).performClick()

        // A sent post shows the progress at once.
        assertFalse(activity.findViewById<View>(R.id.send_post_progress).isVisible)
        assertEquals(app.getString(R.string.post_create_error_add_title), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aVideoLinkShowsItsPlayerUntilItIsRemoved() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ComposePostActivity::class.java, ComposePostActivity.getStartIntent(app, NewPostArguments("feed_card")))
            .setup().get()
        // Adding a video opens a dialog for the link; idling shows it so getLatestDialog finds it.
        activity.findViewById<View>(R.id.add_video).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.url_input).setText("https://www.youtube.com/watch?v=XSIa1E1SHS4")
        dialog.findViewById<View>(R.id.ok_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // With a video attached the picture button hides, and removing the media shows the video
        // button again.
        assertTrue(activity.findViewById<View>(R.id.video_view).isVisible)
        assertFalse(activity.findViewById<View>(R.id.add_picture).isVisible)
        activity.findViewById<View>(R.id.remove_media_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.findViewById<View>(R.id.video_view).isVisible)
        assertTrue(activity.findViewById<View>(R.id.add_video).isVisible)
    }

    @Test
    fun deletingAPostBeingEditedRemovesIt() {
        val app = RuntimeEnvironment.getApplication()
        AppSettingsImpl(app).userId = "u5"
        val database = FirebaseDatabase.getInstance().reference
        database.child("USER_PROFILE").child("u5").setValue(mapOf("uid" to "u5", "name" to "Eda"))
        // The post p40 belongs to u5, the user set above, and starts with the title "Old".
        database.child("POST").child("p40").setValue(mapOf("creator" to "u5", "title" to "Old", "text" to "Old text", "createdAt" to 1000L))

        // EditPostArguments opens the composer on the existing post p40.
        val activity = Robolectric.buildActivity(ComposePostActivity::class.java, ComposePostActivity.getStartIntent(app, EditPostArguments("p40", "post_detail")))
            .setup().get()
        // Waits for the stored post to load into the editor before deleting.
        waitFor { activity.findViewById<EditText>(R.id.post_title).text.toString() == "Old" }
        activity.findViewById<View>(R.id.lower_button_container).findViewById<View>(R.id.delete_button).performClick()
        waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        // Deletion keeps the Firebase post with deleted set to true but removes the local Room
        // row.
        assertEquals(true, readDatabaseValue("POST", "p40", "deleted"))
        assertNull(Executors.newSingleThreadExecutor().submit<Any?> { DatabaseProvider.getInstance(app).postDao().getPostEntitySyncFor("p40") }.get())
    }

    @Test
    fun aDiagnosisPostStartsWithItsPhotoAndTheDetectedPathogensTagged() {
        // The pathogen with id 9 is put on the local server so the composer can look up its name.
        val server = LocalServer.start()
        val put = URL(server + "v1/pathogens/9").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.outputStream.use {
            it.write("""{"id":9,"name":"Onion Purple Blotch","name_en":"Onion Purple Blotch","default_image":"o9.jpg",
                "scientific_name":"Alternaria porri","pathogen_class":"fungi","spread_risk":"high","translated":true,"host_ids":["ONION"],
                "pathogen_images":[],"bullet_points":[],"symptoms":"","trigger":"","preventive_measures":[],"chemical_treatment":"",
                "alternative_treatment":"","stages":[]}""".toByteArray())
        }
        assertEquals(200, put.responseCode)
        val app = RuntimeEnvironment.getApplication()
        val photo = Uri.fromFile(File.createTempFile("onion", ".jpg"))

        val arguments = DiagnosisTextTemplatePostArguments(Crop.ONION, photo, listOf(9), "camera")
        val activity = Robolectric.buildActivity(ComposePostActivity::class.java, ComposePostActivity.getStartIntent(app, arguments)).setup().get()
        val text = activity.findViewById<AutoCompleteTagEditText>(R.id.post_text)
        waitFor { text.text.toString().isNotEmpty() }

        // Expected pre-fill: the pathogen's name as a hashtag in the text, linked to item id "9",
        // and a title naming the crop.
        assertEquals("The diagnosis found: #Onion Purple Blotch", text.text.toString())
        assertEquals(listOf("9"), text.textLinks.map { it.itemId })
        assertEquals("A problem with my Onion", activity.findViewById<EditText>(R.id.post_title).text.toString())
        // The diagnosis photo is shown as an attached image.
        assertTrue(activity.findViewById<View>(R.id.images_view).isVisible)
        LocalServer.stop()
    }

    /**
     * Idles the main looper every 20 ms until done or 10 seconds pass; a timeout is not reported
     * here, only by the assertions after it.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
