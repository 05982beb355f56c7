/*
 * Exercises CameraActivity under Robolectric with the camera permission granted. The tests cover
 * taking and confirming a photo, showing the photo guideline only on the first start, the tutorial
 * tooltip shown again after a dismiss, and the feedback on a blurry photo. The capture button
 * serves twice: the first click shows the result image, and the second confirms it and starts the
 * upload. The blurry test resets WorkManager and puts a diagnosis answer with a BLURRY error on
 * the local server. It then reports a validated network, so the upload runs and the feedback sheet
 * appears.
 */
package com.lanrotro.plantix.diagnosis_camera

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.diagnosis_camera.ui.TutorialTooltip
import com.lanrotro.plantix.localserver.LocalServer
import java.net.HttpURLConnection
import java.net.URL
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class CameraActivityTest {

    /**
     * Stops the local server that the blurry-photo test starts.
     */
    @After
    fun stop() = LocalServer.stop()

    @Test
    fun aPhotoTakenIsStored() {
        val app = RuntimeEnvironment.getApplication()
        // Granted before the activity is built; the isFinishing check below shows the activity
        // stayed open with it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(CameraActivity::class.java, CameraActivity.getStartIntent(app, "test")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)

        val capture = activity.findViewById<View>(R.id.camera_capture_button)
        // The first click takes the picture, and the result image turns visible once the capture
        // has been handled.
        capture.performClick()
        val result = activity.findViewById<View>(R.id.camera_result_image)
        // Polls for up to 5 s in 20 ms steps, idling the main looper between checks.
        val deadline = System.currentTimeMillis() + 5000
        while (result.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(View.VISIBLE, result.visibility)
        // The second click on the same button confirms the shown photo and starts the upload
        // animation.
        capture.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.camera_uploadAnimationBackground).visibility)
    }

    @Test
    fun thePhotoGuidelineShowsOnTheFirstStartOnlyAndFromTheHelpButton() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Each call builds a new CameraActivity, so the second start sees what the first one
        // stored.
        val start = { Robolectric.buildActivity(CameraActivity::class.java, CameraActivity.getStartIntent(app, "test")).setup().get() }
        // Idles the main looper so any pending dialog transaction is applied, then looks up the
        // guideline under the tag PHOTO_GUIDE_LINE.
        val guideline = { activity: CameraActivity ->
            shadowOf(Looper.getMainLooper()).idle()
            activity.supportFragmentManager.findFragmentByTag("PHOTO_GUIDE_LINE") as PhotoGuidelineDialog?
        }
        val first = start()
        val dialog = guideline(first)
        assertNotNull(dialog)
        // The guideline's button dismisses it, so it is gone at the next lookup.
        dialog!!.binding.dialogPhotoGuidelineBtn.performClick()
        assertNull(guideline(first))

        val second = start()
        // Not shown on the second start, because the first start has already shown it.
        assertNull(guideline(second))
        // The help button shows the guideline again on demand.
        second.findViewById<View>(R.id.camera_help_button).performClick()
        assertNotNull(guideline(second))
    }

    @Test
    fun theTooltipShownAgainWhileItFadesOutStaysShown() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(CameraActivity::class.java, CameraActivity.getStartIntent(app, "test")).setup().get()
        val tooltip = activity.findViewById<TutorialTooltip>(R.id.chatbox_tooltipp)
        // show, dismiss and show all run before any idle, so the second show comes while the
        // dismissal is still pending. After idling, the tooltip has to remain visible.
        tooltip.show()
        tooltip.dismiss()
        tooltip.show()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, tooltip.visibility)
    }

    /** The diagnosis can't use a blurry photo: the camera says how to take a good one, and another is taken. */
    @Test
    fun aBlurryPhotosFeedbackLeadsToAnotherPicture() {
        val app = RuntimeEnvironment.getApplication()
        // As on Android, WorkManager runs the upload in the app's default process; an earlier test's WorkManager goes.
        app.applicationInfo.processName = app.packageName
        // Clears WorkManagerImpl's two static instances by reflection, so the next WorkManager use
        // creates a new one for this test's app.
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        // The diagnosis answer the upload will receive: a BLURRY error with one sample image for
        // the feedback sheet.
        val put = URL(LocalServer.start() + "v1/diagnosis").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.outputStream.use {
            it.write("""{"crops":["TOMATO"],"errors":[{"type":"BLURRY"}],"image_feedback":{"sample_images":["https://example.org/sharp.jpg"]}}""".toByteArray())
        }
        assertEquals(200, put.responseCode)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Started only after the diagnosis answer is in place on the server.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, CameraActivity.getStartIntent(app, "home")).setup().get()
        val capture = camera.findViewById<View>(R.id.camera_capture_button)
        capture.performClick()
        waitFor { camera.findViewById<View>(R.id.camera_result_image).visibility == View.VISIBLE }
        capture.performClick()
        // Reports the network again on every poll, so callbacks registered after an earlier round
        // still receive it. The wait ends once a bottom sheet dialog is showing.
        waitFor {
            // The upload waits for a network: the device's one is reported to its callbacks.
            val manager = app.getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
            shadowOf(manager).networkCallbacks.forEach { it.onCapabilitiesChanged(manager.activeNetwork!!, capabilities) }
            (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.isShowing == true
        }
        // The latest dialog is the feedback sheet, checked for its feedback title and its first
        // example image.
        val feedback = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertEquals(app.getString(R.string.camera_feedback_feedback_title), feedback.findViewById<TextView>(R.id.feedback_title)!!.text.toString())
        assertEquals(View.VISIBLE, feedback.findViewById<View>(R.id.feedback_first_example_image)!!.visibility)

        // The bottom button closes the sheet and goes back to taking pictures: the result image is
        // hidden and the activity stays open.
        feedback.findViewById<View>(R.id.feedback_button_bottom)!!.performClick()
        waitFor { camera.findViewById<View>(R.id.camera_result_image).visibility == View.GONE }
        assertFalse(feedback.isShowing)
        assertFalse(camera.isFinishing)
        assertEquals(View.GONE, camera.findViewById<View>(R.id.camera_result_image).visibility)
    }

    /**
     * Checks the condition, then idles the main looper and sleeps 20 ms, for up to 10 s. It
     * returns silently at the deadline, leaving failures to the assertions after it.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
