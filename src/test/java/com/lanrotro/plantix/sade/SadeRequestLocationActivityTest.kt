/*
 * Checks what happens when the location settings check fails. The location request screen must
 * show the not-available message with a retry button and report a non-fatal error to Crashlytics.
 * The test clears the shared database, grants location permissions, opens the screen, waits for
 * the allow button and clicks it. It then polls the screen text and the Crashlytics event files.
 * waitFor bounds each poll at ten seconds.
 */
package com.lanrotro.plantix.sade

import android.Manifest
import android.content.Intent
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class SadeRequestLocationActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun withoutALocationServiceTheErrorIsHandedToCrashlyticsAndTheScreenOffersARetry() {
        // The database (DatabaseProvider's static instance) outlives a test: no SADE config yet.
        thread { DatabaseProvider.instance?.clearAllTables() }.join()
        // Robolectric's device has no Play services, so the location settings check fails.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // The same pathogen, crop and image extras as in the retailer tests.
        val request = Intent(app, SadeRequestLocationActivity::class.java).putExtra("Sade.EXTRA_PATHOGEN_ID", 7)
            .putExtra("Sade.EXTRA_CROP_KEY", "TOMATO").putExtra("Sade.EXTRA_IMAGE_ID", "leaf")
        val controller = Robolectric.buildActivity(SadeRequestLocationActivity::class.java, request).setup()
        val screen = controller.get()
        val allow = app.getString(R.string.action_allow_location_permission)
        // The allow-location text marks the screen as ready, and the click starts the check that
        // fails here.
        waitFor { screen.button.text.toString() == allow }
        screen.button.performClick()

        val notAvailable = app.getString(R.string.error_location_not_available)
        // After the failure, the head text must read the not-available message and the button must
        // offer a retry.
        waitFor { screen.headTextView.text.toString() == notAvailable }
        assertEquals(notAvailable, screen.headTextView.text.toString())
        assertEquals(app.getString(R.string.action_try_again), screen.button.text.toString())
        // recordException keeps the non-fatal event in Crashlytics' open session, in the files of the
        // context Firebase was started with (the first test's App, as FirebaseApp outlives a test).
        waitFor { crashlyticsEvents().any { "Can't receive location." in it } }
        assertTrue(crashlyticsEvents().any { "Can't receive location." in it })
        controller.destroy()
    }

    /**
     * Walks every file under the files directory of FirebaseApp's context and returns the text of
     * each file whose name starts with event.
     */
    private fun crashlyticsEvents(): List<String> =
        FirebaseApp.getInstance().applicationContext.filesDir.walk().filter { it.isFile && it.name.startsWith("event") }.map { it.readText() }.toList()

    /**
     * Gives up after about 10 seconds even if condition stays false, and the assertions that
     * follow then report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
