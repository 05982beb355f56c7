/*
 * Two tests that open pest scouting guides from the pathogen trends screen. Both go through
 * `openGuideFromTrends`: it finds a link by its exact text, taps its nearest clickable ancestor,
 * checks that the started intent targets the expected guide class, builds that guide, and
 * completes the speech engine's set-up. The bollworm test checks that the diagnosis button opens
 * the camera with its own source. The borer test taps the positive smiley and polls the feedback
 * table until it is recorded.
 */
package com.lanrotro.plantix.field_monitoring

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.diagnosis_camera.CameraActivity
import com.lanrotro.plantix.domain.feedback.FeedbackCategory
import com.lanrotro.plantix.pathogen_trends.PathogenTrendsActivity
import java.time.Duration
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class PestScoutingGuidesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theTrendsBollwormLinkOpensTheGuideWhoseDiagnosisButtonOpensTheCamera() {
        // Opens the bollworm guide through the trends screen's bollworm link.
        val guide = openGuideFromTrends(com.lanrotro.plantix.res.R.string.pathogen_trends_pest_scouting_bollworm, PestScoutingBollwormActivity::class.java)
        val list = guide.findViewById<RecyclerView>(R.id.content)
        val diagnosis = waitFor {
            // Scrolls one list height per poll until the diagnosis button's row is attached.
            list.scrollBy(0, list.height)
            list.findViewById<View>(R.id.diagnosis_button)
        }
        diagnosis.performClick()
        val camera = shadowOf(guide).nextStartedActivity
        assertEquals(CameraActivity::class.java.name, camera.component!!.className)
        // The camera's `source` extra names the bollworm article.
        assertEquals("pest_scouting_article_bollworm", camera.getStringExtra("source"))
    }

    @Test
    fun theTrendsBorerLinkOpensTheGuideWhoseSmileyRatingIsStored() {
        // Opens the yellow stem borer guide through its link.
        val guide = openGuideFromTrends(com.lanrotro.plantix.res.R.string.pathogen_trends_pest_scouting_yellow_stem_borer, PestScoutingYellowStemBorerActivity::class.java)
        val list = guide.findViewById<RecyclerView>(R.id.content)
        val smiley = waitFor {
            list.scrollBy(0, list.height)
            // The smiley belongs to the feedback UI module, hence its separate R class.
            list.findViewById<View>(com.lanrotro.plantix.feedback_ui.R.id.positive_smiley)
        }
        // The smiley's click is expected to store feedback under the borer's category key.
        smiley.performClick()
        val dao = DatabaseProvider.getInstance(app).userFeedbackDao()
        // Each poll queries the DAO on a new thread and waits for the answer. `takeIf` turns false
        // into null, so `waitFor` keeps polling. If the feedback never appears, `!!` throws after
        // the deadline before `assertTrue` is reached.
        assertTrue(waitFor {
            Executors.newSingleThreadExecutor().submit<Boolean> {
                runBlocking { dao.isFeedbackGiven(FeedbackCategory.PEST_SCOUTING_YELLOW_STEM_BORER.key) }
            }.get().takeIf { it }
        })
    }

    /**
     * `linkText` is a string resource id, and `guideClass` is the activity the link must start.
     */
    private fun <A : Activity> openGuideFromTrends(linkText: Int, guideClass: Class<A>): A {
        val trends = Robolectric.buildActivity(PathogenTrendsActivity::class.java, PathogenTrendsActivity.getStartIntent(app, "home"))
            .setup().get()
        val trendsList = trends.findViewById<RecyclerView>(R.id.content)
        val link = waitFor {
            trendsList.scrollToPosition(trendsList.adapter!!.itemCount - 1)
            // Takes the first exact match anywhere in the list.
            withText(trendsList, app.getString(linkText)).firstOrNull()
        }
        // The nearest ancestor with a click listener receives the tap, as the text view itself may
        // have none.
        generateSequence(link) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val guideIntent: Intent = shadowOf(trends).nextStartedActivity
        // Fails here if the link starts any activity other than the expected guide.
        assertEquals(guideClass.name, guideIntent.component!!.className)
        val guide = Robolectric.buildActivity(guideClass, guideIntent).setup().get()
        // The device's speech engine answers its set-up, after which the article's rows show.
        val tts = waitFor { ShadowTextToSpeech.getLastTextToSpeechInstance() }
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        return guide
    }

    /**
     * Keeps only TextViews whose whole text is equal, since `findViewsWithText` matches any text
     * that contains the string, ignoring case.
     */
    private fun withText(root: View, text: String): List<View> = arrayListOf<View>().also {
        root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT)
    }.filter { (it as? TextView)?.text?.toString() == text }

    /**
     * Returns the first non-null value, advancing the looper by 100 ms and sleeping 20 ms between
     * tries. After ten seconds it tries once more and throws if the value is still null.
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
