/*
 * Robolectric tests that drive the diagnosis gallery screen against the real Room database rather
 * than a fake. Each test first empties the shared database on a worker thread and inserts image
 * rows. It then builds the activity and polls with waitFor until the asynchronously loaded list
 * shows the expected state. The first test opens an image, deletes it in delete mode and undoes
 * the deletion. The second deletes two images in a row, then checks that one undo restores both
 * and that they are still there after the deletion delay has passed.
 */
package com.lanrotro.plantix.diagnosis_gallery

import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.data.database.room.entities.DiagnosisImageEntity
import com.lanrotro.plantix.diagnosis.DiagnosisActivity
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class DiagnosisGalleryActivityTest {

    /**
     * The application configured by the Config annotation; it serves as the context for both the
     * database and the gallery's start intent.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theGalleryOpensAnImageAndDeletesItWithUndo() {
        // The database (DatabaseProvider's static instance) outlives a test: no earlier test's images.
        thread { DatabaseProvider.instance?.clearAllTables() }.join()
        // The insert completes inside runBlocking before the activity is built, so the gallery's
        // first load already sees the row.
        runBlocking { DatabaseProvider.getInstance(app).diagnosisImageDao().insert(image("crop-group-image")) }
        // setup() moves the activity through its start-up lifecycle, so the list's loading has
        // begun by the time the views are looked up.
        val gallery = Robolectric.buildActivity(DiagnosisGalleryActivity::class.java, DiagnosisGalleryActivity.getStartIntent(app)).setup().get()
        val content = gallery.findViewById<RecyclerView>(R.id.content)
        // The list fills asynchronously, so this waits until the first row's view holder is bound
        // and its date view is present before clicking it.
        waitFor { content.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.date) != null }

        // A crop group result opens the diagnosis at the crop choice.
        content.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The shadow records the intent instead of launching the activity, so the started class
        // can be read back without running the diagnosis screen.
        assertEquals(DiagnosisActivity::class.java.name, shadowOf(gallery).nextStartedActivity.component!!.className)

        // In delete mode a tap asks, deleting hides the image, the undo bar brings it back.
        gallery.onOptionsItemSelected(RoboMenuItem(R.id.action_delete))
        // Visible delete icons show that the adapter has switched to delete mode, after which a
        // row click opens the confirmation dialog instead of the diagnosis.
        waitFor { content.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.delete_icon)?.visibility == View.VISIBLE }
        content.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The single row is now hidden, so the empty screen takes the list's place; the row is not
        // yet gone from the database.
        waitFor { gallery.findViewById<View>(R.id.empty_screen).visibility == View.VISIBLE }
        // The undo bar is a Material snackbar; its action view only exists once the snackbar is
        // attached, so the test waits for it before clicking.
        waitFor { gallery.findViewById<View>(com.google.android.material.R.id.snackbar_action) != null }
        assertEquals(View.GONE, content.visibility)
        gallery.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        waitFor { content.visibility == View.VISIBLE }
        // One item again after undo shows that the hidden row was restored rather than removed for
        // good.
        assertEquals(1, content.adapter!!.itemCount)
    }

    /** A second image deleted within the first one's undo time: both stay hidden, and the undo bar keeps both for good. */
    @Test
    fun undoAfterTwoDeletionsKeepsBothImages() {
        // Same reset as in the first test, since the database instance outlives each test.
        thread { DatabaseProvider.instance?.clearAllTables() }.join()
        runBlocking {
            DatabaseProvider.getInstance(app).diagnosisImageDao().insert(image("first-image"))
            DatabaseProvider.getInstance(app).diagnosisImageDao().insert(image("second-image"))
        }
        val gallery = Robolectric.buildActivity(DiagnosisGalleryActivity::class.java, DiagnosisGalleryActivity.getStartIntent(app)).setup().get()
        val content = gallery.findViewById<RecyclerView>(R.id.content)
        // Both rows must be loaded before delete mode is switched on; otherwise the first deletion
        // could act on a partly filled list.
        waitFor { content.adapter?.itemCount == 2 }
        gallery.onOptionsItemSelected(RoboMenuItem(R.id.action_delete))
        // Reused for both deletions: each call deletes whatever row is at position 0, because the
        // previously deleted row is already hidden from the list.
        val deleteTheFirstShown = {
            waitFor { content.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.delete_icon)?.visibility == View.VISIBLE }
            content.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        deleteTheFirstShown()
        // Waiting for one remaining item makes sure the second click reaches the second image and
        // not the row that was just hidden.
        waitFor { content.adapter!!.itemCount == 1 }
        deleteTheFirstShown()
        waitFor { gallery.findViewById<View>(R.id.empty_screen).visibility == View.VISIBLE }
        // waitFor returns quietly on timeout, so the state it waited for is asserted explicitly
        // afterwards.
        assertEquals(View.VISIBLE, gallery.findViewById<View>(R.id.empty_screen).visibility)

        // Undo comes back with both; after the 4 s the deletions would have taken, both are still there.
        gallery.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        // A real sleep rather than only idling the looper, so that time-based deletion work gets a
        // chance to come due; the following waitFor then idles the main looper to run anything it
        // posted.
        Thread.sleep(5000)
        // Both conditions must hold at once: a visible list that still has both rows.
        waitFor { content.visibility == View.VISIBLE && content.adapter!!.itemCount == 2 }
        assertEquals(2, content.adapter!!.itemCount)
    }

    /**
     * Builds an image row in which only the id, and the file name and URI derived from it, vary;
     * every other field is fixed and createdAt is the current time.
     */
    private fun image(imageId: String) = DiagnosisImageEntity(
        imageId = imageId, imageUri = Uri.parse("file:///$imageId.jpg"), diagnosisState = 1, isSelectedByUser = false,
        detectedPathogenId = null, detectedCrop = null, cropGroupCrops = null, showBookingReminder = false,
        bookingReminderRetailerId = null, userId = "user", userCountry = "IN", userLanguage = "en", deviceCountry = "IN",
        imageSessionId = "session", fileName = "$imageId.jpg", isFromGallery = false, appVersionName = "1", appVersion = 1,
        latitude = 0.0, longitude = 0.0, altitude = 0.0, accuracy = 0f, provider = "", createdAt = System.currentTimeMillis(),
        serverId = null, locationTime = 0L, adminArea = null, subAdminArea = null,
    )

    /**
     * Polls the condition for up to 10 s. Each round runs all main-looper tasks queued so far and
     * then sleeps 20 ms so that background threads can progress. A condition that is already true
     * returns at once, without idling. On timeout it returns without failing, so callers assert
     * afterwards.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Idling runs the UI work that the database and adapter callbacks have posted, which a
            // paused Robolectric looper would not run on its own.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
