/*
 * Tests the text-to-speech install dialog: cancelling closes it without calling onRestart, while
 * opening the speech settings and coming back with any result calls onRestart once and closes it.
 * The tests find the dialog fragment by its tag.
 */
package com.lanrotro.plantix.tts

import android.app.Activity
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InstallTextToSpeechLanguageDialogTest {

    /**
     * Each test gets a fresh host activity because JUnit creates a new instance per test.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Shows the dialog, runs the main looper so the fragment is added, and returns its view; !!
     * fails if the tag is not found.
     */
    private fun show(onRestart: () -> Unit): View {
        InstallTextToSpeechLanguageDialog.show(activity, onRestart)
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag(TAG)!!.requireView()
    }

    @Test
    fun returningFromTheSpeechSettingsRestartsTheSetUpButCancelDoesNot() {
        var restarts = 0
        show { restarts++ }.findViewById<View>(R.id.cancel_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, restarts)
        // Cancelling dismisses the dialog.
        assertNull(activity.supportFragmentManager.findFragmentByTag(TAG))

        show { restarts++ }.findViewById<View>(R.id.open_settings_button).performClick()
        // Settings are opened for a result with the TTS data install action.
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, settings.intent.action)
        // Whatever the settings answer, the language may now be there.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        // RESULT_CANCELED still causes exactly one restart and removes the dialog.
        assertEquals(1, restarts)
        assertNull(activity.supportFragmentManager.findFragmentByTag(TAG))
    }

    private companion object {
        /**
         * Must equal the tag that InstallTextToSpeechLanguageDialog.show uses.
         */
        const val TAG = "InstallTextToSpeechLanguageDialog"
    }
}
