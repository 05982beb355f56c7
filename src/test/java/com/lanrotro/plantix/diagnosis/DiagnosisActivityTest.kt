/*
 * Runs the path from a camera capture to the crop choice. The local server is given a diagnosis
 * answer naming two crops and no disease. A photo is taken and confirmed in CameraActivity, and
 * the upload proceeds once a validated network is reported. The DiagnosisActivity that the camera
 * starts is built and checked for four rows. The process name and WorkManager reset come first,
 * and the network report repeats on every poll so that callbacks registered at any point during
 * the wait receive it.
 */
package com.lanrotro.plantix.diagnosis

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.diagnosis_camera.CameraActivity
import com.lanrotro.plantix.localserver.LocalServer
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class DiagnosisActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aPhotoOfSeveralCropsOpensTheirChoice() {
        // As on Android, the app runs in its default process (named after the package), where WorkManager runs work;
        // the WorkManager an earlier test's App made goes, so this App's starts.
        app.applicationInfo.processName = app.packageName
        // Both fields are private statics of WorkManagerImpl, so they are opened with
        // setAccessible and set to null with a null receiver.
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        // The diagnosis server's answer for the photo: two crops.
        val put = URL(LocalServer.start() + "v1/diagnosis").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        // The answer is stored before the camera runs, so it is in place when the upload is made.
        put.outputStream.use { it.write("""{"diagnoses_detected":false,"predicted_diagnoses":[],"crops":["TOMATO","POTATO"],"errors":[]}""".toByteArray()) }
        assertEquals(200, put.responseCode)

        // Granting CAMERA on the shadow application lets the camera screen's permission check
        // pass.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val camera = Robolectric.buildActivity(CameraActivity::class.java, CameraActivity.getStartIntent(app, "test")).setup().get()
        val capture = camera.findViewById<View>(R.id.camera_capture_button)
        // The first click takes the photo, and the second click, after the result image is
        // visible, confirms it.
        capture.performClick()
        waitFor { camera.findViewById<View>(R.id.camera_result_image).visibility == View.VISIBLE }
        capture.performClick()

        var started: Intent? = null
        waitFor {
            // The upload waits for a network: the device's one is reported to its callbacks.
            val manager = app.getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            // The shadow ConnectivityManager records capabilities with internet and validated for
            // the active network, and each registered callback is then told of them directly.
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
            shadowOf(manager).networkCallbacks.forEach { it.onCapabilitiesChanged(manager.activeNetwork!!, capabilities) }
            // nextStartedActivity removes and returns the oldest recorded start, and it stays null
            // until the camera has started something.
            started = shadowOf(camera).nextStartedActivity
            started != null
        }
        assertEquals(DiagnosisActivity::class.java.name, started!!.component!!.className)

        // Robolectric records the started intent without launching it, so the test builds
        // DiagnosisActivity from that intent itself.
        val diagnosis = Robolectric.buildActivity(DiagnosisActivity::class.java, started).setup().get()
        val content = diagnosis.findViewById<RecyclerView>(R.id.content)
        waitFor { content.adapter?.itemCount == 4 }
        // Both crops, "add crop" and the hint.
        assertEquals(4, content.adapter!!.itemCount)
    }

    /**
     * Checks the condition, then runs main-looper work and sleeps 20 ms, until it holds or 10000
     * ms pass. It returns quietly on timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
