/*
 * Robolectric UI tests cover SettingsActivity and LanguageSettingsActivity: row texts and layout,
 * navigation to language settings, the licences dialog, the ping/pong gesture that opens the QA
 * screen, and storing a picked language. Each test builds its own activity, while stored values
 * are checked through app settings.
 */
package com.lanrotro.plantix.settings

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.StartProgram
import java.time.Duration
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.debug.QaDebugActivity
import com.lanrotro.plantix.domain.languages.SupportedLanguage
import com.lanrotro.plantix.social.AcknowledgementDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class SettingsScreensTest {

    /**
     * Runs only tasks already due on the main looper. The language test also needs idleFor(100 ms)
     * first so that delayed work can fill its list.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun settingsLeadToLanguageSettingsAndLicences() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        // The expected title is the English string, so this assertion depends on the default test
        // locale.
        assertEquals("Answers to your posts", activity.findViewById<android.view.View>(R.id.notification_post_answered_check_box)
            .findViewById<TextView>(com.lanrotro.plantix.R.id.settings_checkbox_title).text.toString())
        // A settings row's title lies above its value ("Language" over "English").
        activity.findViewById<android.view.View>(R.id.language_selection_button).let { row ->
            val title = row.findViewById<TextView>(com.lanrotro.plantix.R.id.settings_button_title)
            // Checks layout, not text: the title has been measured (height > 0) and ends at or
            // above the top of the value text.
            assertTrue(title.height > 0 && title.bottom <= row.findViewById<TextView>(com.lanrotro.plantix.R.id.settings_button_text).top)
        }
        activity.findViewById<android.view.View>(R.id.language_selection_button).performClick()
        assertEquals(LanguageSettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        activity.findViewById<android.view.View>(R.id.settings_open_source_licence_btn).performClick()
        idle()
        // The licences button shows AcknowledgementDialog under that tag. The cast fails the test
        // if no fragment or a different one is found.
        val dialog = activity.supportFragmentManager.findFragmentByTag("AcknowledgementDialog") as AcknowledgementDialog
        assertEquals(1, dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun pingPongTapsActivateAndOpenTheDebugScreen() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val ping = activity.findViewById<android.view.View>(R.id.debug_ping_button)
        val pong = activity.findViewById<android.view.View>(R.id.debug_pong_button)
        // Three alternating ping/pong pairs, six taps in all, are enough to start QaDebugActivity
        // and mark it active in settings.
        repeat(3) { ping.performClick(); pong.performClick() }
        assertEquals(QaDebugActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(AppSettingsImpl(RuntimeEnvironment.getApplication()).isQaActivityActive(false))
    }

    @Test
    fun aLanguagePickedInTheLanguageSettingsIsStoredOnSave() {
        val activity = Robolectric.buildActivity(LanguageSettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val list = activity.findViewById<RecyclerView>(R.id.item_list)
        // The list shows one row per supported language.
        assertEquals(SupportedLanguage.languages.size, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        // Matches the row's displayed name to exactly one language; single throws when none or
        // more than one match.
        val chosen = SupportedLanguage.languages.single {
            it.languageName == row.findViewById<TextView>(R.id.language_name).text.toString()
        }
        // Row 2 is picked first, so the radio tap on row 1 must move the selection away from an
        // earlier choice.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        row.findViewById<android.view.View>(R.id.radio_button).performClick()
        idle()
        // A tap on a row's radio picks that row alone, as a tap on its text does.
        assertEquals(listOf(1), (0 until list.adapter!!.itemCount).filter {
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<android.widget.RadioButton>(R.id.radio_button)?.isChecked == true
        })
        activity.findViewById<android.view.View>(R.id.save_button).performClick()
        idle()
        // Saving stores the ISO code of the chosen language, not its displayed name.
        assertEquals(chosen.languageIso, StartProgram.appSettings().language)
    }
}
