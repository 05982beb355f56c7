package com.lanrotro.plantix.diagnosis_camera

import android.Manifest
import android.os.Looper
import android.view.View
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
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
class CameraActivityTest {

    @Test
    fun aPhotoTakenIsStored() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(CameraActivity::class.java, CameraActivity.getStartIntent(app, "test")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)

        val capture = activity.findViewById<View>(R.id.camera_capture_button)
        capture.performClick()
        val result = activity.findViewById<View>(R.id.camera_result_image)
        val deadline = System.currentTimeMillis() + 5000
        while (result.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(View.VISIBLE, result.visibility)
        capture.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.camera_uploadAnimationBackground).visibility)
    }

    @Test
    fun thePhotoGuidelineShowsOnTheFirstStartOnlyAndFromTheHelpButton() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val start = { Robolectric.buildActivity(CameraActivity::class.java, CameraActivity.getStartIntent(app, "test")).setup().get() }
        val guideline = { activity: CameraActivity ->
            shadowOf(Looper.getMainLooper()).idle()
            activity.supportFragmentManager.findFragmentByTag("PHOTO_GUIDE_LINE") as PhotoGuidelineDialog?
        }
        val first = start()
        val dialog = guideline(first)
        assertNotNull(dialog)
        dialog!!.binding.dialogPhotoGuidelineBtn.performClick()
        assertNull(guideline(first))

        val second = start()
        assertNull(guideline(second))
        second.findViewById<View>(R.id.camera_help_button).performClick()
        assertNotNull(guideline(second))
    }
}
