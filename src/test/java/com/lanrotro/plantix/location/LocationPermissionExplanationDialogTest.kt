/*
 * Shows the location-permission explanation dialog over an onboarding activity. It checks that the
 * dialog displays the given text, and that closing it reports the location permission state to the
 * callback exactly once and removes the dialog.
 */
package com.lanrotro.plantix.location

import android.Manifest
import android.os.Looper
import android.widget.TextView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.boarding.BoardingLanguageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class LocationPermissionExplanationDialogTest {

    @Test
    fun closingTheDialogReportsWhetherLocationIsGranted() {
        val activity = Robolectric.buildActivity(BoardingLanguageActivity::class.java).setup().get()
        val results = mutableListOf<Boolean>()
        // The callback collects every reported value, so a second report would show up in the
        // list.
        LocationPermissionRequest.showWithExplanation(activity, "Weather needs your location") { results.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<LocationPermissionExplanationDialog>().single()
        assertEquals("Weather needs your location", dialog.requireView().findViewById<TextView>(R.id.text).text)

        // Granting coarse location alone is enough for the dialog to report true.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // The "no" button closes the dialog, yet the expected report is true: the value follows
        // the granted permission, not which button was pressed.
        dialog.requireView().findViewById<TextView>(R.id.no_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(true), results)
        // The dialog must be gone from the fragment manager after closing.
        assertNull(activity.supportFragmentManager.fragments.firstOrNull { it is LocationPermissionExplanationDialog })
    }
}
