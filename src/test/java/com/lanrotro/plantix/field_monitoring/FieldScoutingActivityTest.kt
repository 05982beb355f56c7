/*
 * One end-to-end test from the pathogen trends screen to the camera. It grants location
 * permission, stores a location, and inserts a high-occurrence bollworm trend into the app's
 * database. Then it opens the trends screen, follows the field scouting card's link into
 * FieldScoutingActivity, answers the speech engine's set-up, and taps the guide's diagnosis
 * button. `waitFor` returns the first non-null value its block yields. `withText` finds TextViews
 * whose whole text equals a string.
 */
package com.lanrotro.plantix.field_monitoring

import android.Manifest
import android.location.Location
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.data.database.room.entities.PathogenTrendUpsert
import com.lanrotro.plantix.diagnosis_camera.CameraActivity
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.pathogens.PathogenClass
import com.lanrotro.plantix.domain.pathogens.PathogenTrend
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.pathogen_trends.PathogenTrendsActivity
import com.lanrotro.plantix.ui.view.PageContentButtonContainer
import java.time.Duration
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class FieldScoutingActivityTest {

    @Test
    fun theTrendsScoutingCardOpensTheGuideWhoseTakeActionButtonOpensTheCamera() {
        val app = RuntimeEnvironment.getApplication()
        // Coarse location and notifications are granted up front, so the screens do not stop at a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        // A stored location is saved for the trends screen to use.
        LocationStorage(app).storeLocation(Location("test").apply { latitude = 20.0; longitude = 78.0 }, null, null)
        val trendDao = DatabaseProvider.getInstance(app).pathogenTrendDao()
        // The upsert runs on a separate thread, and `get()` blocks until it ends, so the trend is
        // stored before the trends screen is built.
        Executors.newSingleThreadExecutor().submit {
            runBlocking {
                trendDao.upsert(listOf(PathogenTrendUpsert("img", PathogenTrend.EventType.HIGH_OCCURRENCE, Crop.COTTON, 7, "Bollworm", PathogenClass.INSECT, 1)))
            }
        }.get()
        // Opened with origin "home" through the screen's own start intent.
        val trends = Robolectric.buildActivity(PathogenTrendsActivity::class.java, PathogenTrendsActivity.getStartIntent(app, "home"))
            .setup().get()
        val trendsList = trends.findViewById<RecyclerView>(R.id.content)
        val guideLink = waitFor {
            // Each poll scrolls to the last row, so the card near the end gets bound.
            trendsList.scrollToPosition(trendsList.adapter!!.itemCount - 1)
            // The card's link, not the page's same-named link that scrolls to the card.
            withText(trendsList, app.getString(com.lanrotro.plantix.res.R.string.pathogen_trends_link_field_scouting))
                .firstOrNull { link -> generateSequence(link) { it.parent as? View }.none { it is PageContentButtonContainer } }
        }
        // The link's text view may not be clickable itself, so the walk goes up to the nearest
        // ancestor with a click listener. `first` throws if there is none.
        generateSequence(guideLink) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val guideIntent = shadowOf(trends).nextStartedActivity
        assertEquals(FieldScoutingActivity::class.java.name, guideIntent.component!!.className)

        // The guide is built from the intent the trends screen started, so it gets the same
        // extras.
        val guide = Robolectric.buildActivity(FieldScoutingActivity::class.java, guideIntent).setup().get()
        // The device's speech engine answers its set-up.
        val tts = waitFor { ShadowTextToSpeech.getLastTextToSpeechInstance() }
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        val guideList = guide.findViewById<RecyclerView>(R.id.content)
        val startScouting = waitFor {
            // Scrolls one list height per poll until the diagnosis button's row is attached.
            guideList.scrollBy(0, guideList.height)
            guideList.findViewById<View>(R.id.diagnosis_button)
        }
        startScouting.performClick()
        val camera = shadowOf(guide).nextStartedActivity
        assertEquals(CameraActivity::class.java.name, camera.component!!.className)
        // The camera is told which screen sent it through the `source` extra.
        assertEquals("field_monitoring_guide", camera.getStringExtra("source"))
    }

    /**
     * `findViewsWithText` matches any view whose text contains the string, ignoring case. The
     * filter keeps only TextViews whose whole text is equal.
     */
    private fun withText(root: View, text: String): List<View> = arrayListOf<View>().also {
        root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT)
    }.filter { (it as? TextView)?.text?.toString() == text }

    /**
     * Between tries it advances the looper's clock by 100 ms and sleeps 20 ms. After ten seconds
     * it tries once more, and `!!` throws if the value is still null.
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
