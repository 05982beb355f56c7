/*
 * Exercises the A/B tests and dukaan debug pages and the playground activities they start, along
 * with several playground screens built directly. Tests click views found by their text and type
 * into the latest shown dialog through ShadowDialog. Results are read back from a dialog's message
 * view, the fragment manager or the activity shadow. Asynchronous loading is waited out with
 * waitFor, which polls a value while moving the main looper's clock forward.
 */
package com.lanrotro.plantix.debug

import android.app.Dialog
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.ab_test.impl.HomeBottomNavAbTest
import com.lanrotro.plantix.debug.activities.DebugDukaanPromotedVideosMapperActivity
import com.lanrotro.plantix.debug.activities.DebugDukaanPromotedVideosPreviewActivity
import com.lanrotro.plantix.debug.activities.DebugMyStoreCardActivity
import com.lanrotro.plantix.debug.activities.DebugSimpleTextToSpeechMediaActivity
import com.lanrotro.plantix.debug.activities.DebugYoutubeAspectRatioActivity
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import java.time.Duration
import java.util.Locale

/**
 * The A/B tests page, the playgrounds it and the dukaan page open, and the read-aloud example.
 */
@RunWith(AppStartRunner::class)
@Config(application = App::class)
class DebugPlaygroundsTest {

    /**
     * Runs only the main-looper tasks that are due now; delayed tasks need waitFor's idleFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Accepts any root view. Only a RecyclerView is measured and laid out at 1080 by 9000 pixels
     * so its rows are bound; other roots are searched as they are. first() throws if no view's
     * text contains the string.
     */
    private fun click(root: View, text: String) {
        if (root is RecyclerView) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 9000)
        }
        ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first().performClick()
        idle()
    }

    /** Types into the open text input dialog and confirms. */
    private fun enterText(text: String) {
        // getLatestDialog returns the most recently shown dialog, so this only works while the
        // text input dialog is the newest one.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.debug_text_input).setText(text)
        dialog.findViewById<View>(R.id.button).performClick()
        idle()
    }

    /**
     * Reads the platform message view of the newest dialog, as used by the screens that show their
     * result in a dialog's message.
     */
    private fun latestDialogMessage(): String =
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    @Test
    fun abTestsPageSetsAVariantAndOpensTheYoutubePlayground() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(
            QaDebugActivity::class.java, QaDebugActivity.getStartIntent(app, QaDebugFragment.AB_TESTS)
        ).setup().get()
        // Lets the page's list be populated before the clicks below search it.
        idle()
        val list = activity.findViewById<ViewGroup>(R.id.fragment_container).getChildAt(0)
        click(list, "SET variant")
        // A fresh HomeBottomNavAbTest over the same application must see the variant, so the click
        // stored it rather than keeping it in the page.
        assertTrue(HomeBottomNavAbTest(app).isVariant)
        click(list, "Open youtube playground")
        assertEquals(DebugYoutubeAspectRatioActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun dukaanPageOpensTheMyStoreCardPlayground() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(
            QaDebugActivity::class.java, QaDebugActivity.getStartIntent(app, QaDebugFragment.DUKAAN)
        ).setup().get()
        // Idles before each item count check and returns the list only once it has rows, because
        // the dukaan page fills its list asynchronously.
        val list = waitFor {
            (activity.findViewById<ViewGroup>(R.id.fragment_container).getChildAt(0) as RecyclerView)
                .takeIf { idle(); (it.adapter?.itemCount ?: 0) > 0 }
        }
        click(list, "Show my store card playground")
        assertEquals(DebugMyStoreCardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun youtubePlaygroundShowsAnEnteredVideoUntilBack() {
        val activity = Robolectric.buildActivity(DebugYoutubeAspectRatioActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.input_video_id_portrait_video_button).performClick()
        idle()
        // The URL is typed into the dialog the button opened.
        enterText("https://youtu.be/0tQ__k3G17g")
        val fragment = activity.supportFragmentManager.findFragmentByTag("YoutubeAspectRatioFragment")
        assertNotNull(fragment!!.requireView().findViewById<View>(R.id.video_view))
        // Back must remove the video fragment but leave the playground activity running.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("YoutubeAspectRatioFragment"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun anOpenTextInputClosesWhenTheScreenIsRecreated() {
        val screen = Robolectric.buildActivity(DebugYoutubeAspectRatioActivity::class.java).setup()
        screen.get().findViewById<View>(R.id.input_video_id_portrait_video_button).performClick()
        idle()
        // recreate() returns the controller, whose get() is the new activity instance.
        val recreated = screen.recreate().get()
        idle()
        // No text input dialog may come back with the recreated screen, and the screen itself must
        // stay open.
        assertNull(recreated.supportFragmentManager.findFragmentByTag("TextInputDialog"))
        assertFalse(recreated.isFinishing)
    }

    @Test
    fun myStoreCardScreenShowsAnEnteredMessageAndListsWhatIsMissing() {
        val activity = Robolectric.buildActivity(DebugMyStoreCardActivity::class.java).setup().get()
        val card = activity.findViewById<View>(R.id.my_store_card_v1)
        // Tapping the message opens the text input dialog that enterText fills.
        card.findViewById<View>(R.id.my_store_message).performClick()
        idle()
        enterText("Fresh seeds")
        assertEquals("Fresh seeds", card.findViewById<TextView>(R.id.my_store_message).text.toString())
        activity.findViewById<View>(R.id.create_v1_json).performClick()
        idle()
        // After the message was entered, the dialog listing missing fields must still name the
        // link but no longer the message.
        val missing = latestDialogMessage()
        assertTrue(missing, missing.contains("Link to open"))
        assertFalse(missing, missing.contains("Message"))
    }

    @Test
    fun promotedVideosMapperMapsAnAddedVideoToJson() {
        val activity = Robolectric.buildActivity(DebugDukaanPromotedVideosMapperActivity::class.java).setup().get()
        // The add button opens a dialog whose inputs are filled below.
        activity.findViewById<View>(R.id.add_button).performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.youtube_url_input).setText("https://www.youtube.com/watch?v=js65kIYMJvE")
        sheet.findViewById<EditText>(R.id.video_duration).setText("42")
        sheet.findViewById<View>(R.id.debug_add_button).performClick()
        idle()
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.added_list).adapter!!.itemCount)
        activity.findViewById<View>(R.id.map_button).performClick()
        idle()
        val json = latestDialogMessage()
        assertTrue(json, json.contains("\"youtube_video_url\":\"https://www.youtube.com/watch?v=js65kIYMJvE\""))
        // A duration typed as "42" must be written as the JSON number 42, not as a quoted string.
        assertTrue(json, json.contains("\"video_duration_sec\":42"))
    }

    @Test
    fun promotedVideosPreviewExportsAnAddedPreset() {
        val activity = Robolectric.buildActivity(DebugDukaanPromotedVideosPreviewActivity::class.java).setup().get()
        val add = activity.findViewById<View>(R.id.add_button)
        // takeIf returns null until the button is enabled, so waitFor keeps polling until the
        // screen has loaded its presets.
        waitFor { add.isEnabled.takeIf { it } }
        // The first preset: a video for the pesticides category, with no product to load.
        add.performLongClick()
        idle()
        activity.findViewById<View>(R.id.map_button).performClick()
        idle()
        val json = latestDialogMessage()
        assertTrue(json, json.contains("\"youtube_video_url\":\"https://www.youtube.com/watch?v=dEI7oX0XxJw\""))
        // The category is compared against the enum's key, not its name.
        assertTrue(json, json.contains("\"product_category\":\"${DukaanProductCategory.PESTICIDES.key}\""))
    }

    @Test
    fun simpleTtsScreenHandsAnItemToTheSpeechEngine() {
        // Registers English as an available language in Robolectric's TextToSpeech shadow.
        ShadowTextToSpeech.addLanguageAvailability(Locale("en"))
        val activity = Robolectric.buildActivity(DebugSimpleTextToSpeechMediaActivity::class.java).setup().get()
        val tts = waitFor { ShadowTextToSpeech.getLastTextToSpeechInstance() }
        // Robolectric's engine does not report its start on its own, so the test calls the init
        // listener with SUCCESS.
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // Waits until the list holds exactly 7 items.
        waitFor { list.adapter!!.itemCount.takeIf { it == 7 } }
        // Lays the list out again on each attempt, until the first row exists and has its listen
        // button.
        val listen = waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            list.getChildAt(0)?.findViewById<View>(R.id.tts_button)
        }
        listen.performClick()
        // The screen hands its text to synthesizeToFile, which the shadow records as
        // lastSynthesizeToFileText.
        val spoken = waitFor { shadowOf(tts).lastSynthesizeToFileText }
        assertTrue(spoken, spoken.startsWith("Simple Text-To-Speech Media Player example"))
    }

    /**
     * Polls until value() is non-null, for up to 10,000 ms of wall time. Each round advances the
     * main looper's clock by 100 ms, running delayed tasks that fall due, then sleeps 20 ms to
     * give other threads time. For example, a task posted with a 300 ms delay runs during the
     * third round. After the deadline, one last call is made, and if it is still null the !!
     * throws NullPointerException.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < deadline) {
            value()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return value()!!
    }
}
