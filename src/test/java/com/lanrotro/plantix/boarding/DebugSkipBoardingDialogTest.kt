/*
 * Drives the debug skip-boarding dialog on top of the boarding language screen under Robolectric,
 * then checks that pressing skip leaves the app settings with terms accepted, language "en",
 * country "IN" and boarding marked done.
 */
package com.lanrotro.plantix.boarding

import android.Manifest
import android.os.Looper
import com.lanrotro.plantix.boarding.debug.DebugSkipBoardingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.StartProgram
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class DebugSkipBoardingDialogTest {

    @Test
    fun skipStoresThePresetsAndFinishesBoarding() {
        val app = RuntimeEnvironment.getApplication()
        // The notification permission is granted before the activity is built, so it is already in
        // place when setup() takes the activity through its lifecycle.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(BoardingLanguageActivity::class.java).setup().get()
        DebugSkipBoardingDialog.show(activity)
        // Running the main looper executes the pending fragment transaction; without it
        // findFragmentByTag below returns null and the cast fails.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.findFragmentByTag("DebugSkipBoardingDialog") as DebugSkipBoardingDialog
        dialog.requireView().findViewById<android.view.View>(com.lanrotro.plantix.R.id.skip_button).performClick()
        // The focus crop is stored off the main thread before boarding is marked done.
        val settings = StartProgram.appSettings()
        // Polls for at most 5 seconds, idling the main looper every 20 ms; on timeout the loop
        // just ends and the assertions below report the failure.
        val deadline = System.currentTimeMillis() + 5000
        while (!settings.isBoardingDone && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(settings.isTermsAccepted)
        assertEquals("en", settings.language)
        assertEquals("IN", settings.userCountryCode)
        assertTrue(settings.isBoardingDone)
    }
}
