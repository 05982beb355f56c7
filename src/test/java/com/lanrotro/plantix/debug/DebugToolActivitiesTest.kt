/*
 * Starts debug activities directly with Robolectric and feeds them what platform services would
 * otherwise supply. That input is a picked image delivered as an activity result, a TextToSpeech
 * init callback, speech recognition results, or a set default time zone. Each test drives one
 * screen and asserts on its views or on what the Robolectric shadows recorded.
 */
package com.lanrotro.plantix.debug

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.crop_ui.CropSelectionDialog
import com.lanrotro.plantix.debug.activities.DebugCropColorActivity
import com.lanrotro.plantix.debug.activities.DebugExifActivity
import com.lanrotro.plantix.debug.activities.DebugTextToSpeechActivity
import com.lanrotro.plantix.debug.activities.DebugSpeechToTextActivity
import com.lanrotro.plantix.debug.activities.DebugProductSearchActivity
import com.google.firebase.auth.FirebaseAuth
import android.Manifest
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import org.robolectric.shadows.ShadowSpeechRecognizer
import android.speech.tts.TextToSpeech
import android.widget.Button
import android.widget.EditText
import java.util.Locale
import java.util.TimeZone
import android.view.ContextThemeWrapper
import com.lanrotro.plantix.media_player.MediaPlayerEvent
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlay
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlayUiState
import org.robolectric.shadows.ShadowTextToSpeech
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The debug activities that no debug page starts, each started as the manifest declares it.
 */
@RunWith(AppStartRunner::class)
@Config(application = App::class)
class DebugToolActivitiesTest {

    @Test
    fun exifScreenShowsTheGpsTagsOfAPickedImage() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "exif.jpg")
        // Writes a real 4 by 4 pixel JPEG into the cache directory, since ExifInterface can only
        // save tags into an existing JPEG file.
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Stores latitude 52.5 as EXIF degrees, minutes and seconds. 52.5 degrees is 52 degrees
        // and 30 minutes, which is why the expected text starts "52/1,30/1," and the seconds part
        // is left unchecked.
        ExifInterface(file.path).apply { setLatLong(52.5, 13.4); saveAttributes() }
        val activity = Robolectric.buildActivity(DebugExifActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.pick_gallery_action_get_content).performClick()
        // The pick button must start a request for a result with ACTION_GET_CONTENT.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Hands the file URI back as if a picker had returned it, so the screen reads the tags
        // from that file.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        shadowOf(Looper.getMainLooper()).idle()
        val tags = activity.findViewById<TextView>(R.id.exif_tags_tv).text.toString()
        assertTrue(tags, tags.contains("GPSLatitude: 52/1,30/1,"))
    }

    @Test
    fun cropColorScreenListsEveryCropAndOpensTheCropDialog() {
        val activity = Robolectric.buildActivity(DebugCropColorActivity::class.java).setup().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // The header and the list are found by position, header at index 0 and list at index 1,
        // under the content root's first child.
        val list = root.getChildAt(1) as RecyclerView
        // The list must have one row per Crop value.
        assertEquals(com.lanrotro.plantix.domain.crop.Crop.values().size, list.adapter!!.itemCount)
        root.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Clicking the header must open the crop dialog under the tag "CropSelection".
        assertTrue(activity.supportFragmentManager.findFragmentByTag("CropSelection") is CropSelectionDialog)
    }

    @Test
    fun textToSpeechScreenSpeaksTheTypedText() {
        ShadowTextToSpeech.addLanguageAvailability(Locale("en"))
        val activity = Robolectric.buildActivity(DebugTextToSpeechActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The engine reports its start; Robolectric's engine leaves that to the test.
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance() as TextToSpeech)
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        shadowOf(Looper.getMainLooper()).idle()
        val speak = activity.findViewById<Button>(R.id.speak_button)
        // The speak button is only expected enabled after the engine reported SUCCESS.
        assertTrue(speak.isEnabled)
        activity.findViewById<EditText>(R.id.text_input).setText("Spray in the evening.")
        speak.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The shadow records the last text handed to speak().
        assertEquals("Spray in the evening.", tts.lastSpokenText)
        // After speaking, the button label must be back to "Speak text".
        assertEquals("Speak text", speak.text.toString())
    }

    @Test
    fun mediaPlayerOverlayShowsTheDurationInMinutesAndSecondsInIndianTime() {
        val zone = TimeZone.getDefault()
        // The zone is changed for the whole JVM and restored in the finally block, so the tests
        // that follow run with the original zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            val overlay = MediaPlayerOverlay(ContextThemeWrapper(activity, R.style.Theme_App))
            activity.setContentView(overlay)
            // 75,000 ms is 1 minute 15 seconds, so the overlay must show "01:15". A formatter
            // reading 75,000 ms as a time of day in this +05:30 zone would print "31:15", so this
            // zone tells the two apart.
            overlay.bindUiState(MediaPlayerOverlayUiState.Event(MediaPlayerEvent.Prepared(75_000)))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("01:15", overlay.findViewById<TextView>(R.id.media_max_time).text.toString())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun speechToTextScreenShowsWhatWasRecognized() {
        val app = RuntimeEnvironment.getApplication()
        // The speak button depends on the recording permission being granted.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The device's recognition service.
        val service = ComponentName(app, "test.RecognitionService")
        // Registering a service with the recognition interface's intent filter lets a query for
        // recognition services find one.
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        val activity = Robolectric.buildActivity(DebugSpeechToTextActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The speak button must be enabled before any recognition has run.
        assertTrue(activity.binding.speakButton.isEnabled)
        activity.binding.speakButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val results = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("yellow spots on tomato leaves")) }
        // Delivers a result list to the recognizer the screen created most recently, as a
        // recognition service would.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
        shadowOf(Looper.getMainLooper()).idle()
        // The single recognized phrase must land in the text input, and the button must be usable
        // again afterwards.
        assertEquals("yellow spots on tomato leaves", activity.binding.textInput.text.toString())
        assertTrue(activity.binding.speakButton.isEnabled)
    }

    @Test
    fun productSearchScreenLoadsTheProductsOfAQuery() {
        // The shop's product search needs a signed-in user.
        FirebaseAuth.getInstance().signInAnonymously()
        val activity = Robolectric.buildActivity(DebugProductSearchActivity::class.java).setup().get()
        // Only text is typed and no button is clicked, so the search has to start from the text
        // change itself.
        activity.findViewById<EditText>(R.id.search_edit_text).setText("urea")
        val info = activity.findViewById<TextView>(R.id.info_text)
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10,000 ms until the info text reports loaded products, idling the main
        // looper every 50 ms.
        while (!info.text.startsWith("Loaded Products") && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(info.text.toString(), info.text.startsWith("Loaded Products"))
    }
}
