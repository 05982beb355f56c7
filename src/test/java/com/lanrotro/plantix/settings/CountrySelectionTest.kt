/*
 * A Robolectric test opens country selection from SettingsActivity, searches for a country, and
 * checks that the stored user country changes only when the user saves. The starting code is set
 * through StartProgram's shared app settings before SettingsActivity starts.
 */
package com.lanrotro.plantix.settings

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.StartProgram
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class CountrySelectionTest {

    /**
     * Runs main-looper tasks that fall due within the next 100 ms, including delayed posts that a
     * plain idle would leave waiting.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun aCountryFoundBySearchIsStoredOnlyOnSave() {
        val settings = StartProgram.appSettings()
        // Starting at "IN" makes the later switch to "KE" visible.
        settings.userCountryCode = "IN"
        val settingsScreen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        settingsScreen.findViewById<View>(R.id.country_selection_button).performClick()
        val activity = StartProgram.follow(shadowOf(settingsScreen).nextStartedActivity) as CountrySelectionActivity

        activity.findViewById<EditText>(R.id.search_input).setText("kenya")
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.item_list)
        // The "kenya" search leaves exactly one row.
        assertEquals(1, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping a row only selects it; the setting still holds the old code.
        assertEquals("IN", settings.userCountryCode)

        activity.findViewById<View>(R.id.save_button).performClick()
        // Saving writes the selected code and finishes with RESULT_OK.
        assertEquals("KE", settings.userCountryCode)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
