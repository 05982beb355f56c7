/*
 * Walks the boarding as a user would. The first test starts from the launcher, picks a language
 * and accepts the terms. It then skips the slides and the location step and expects crop selection
 * next. The second test opens the user-type screen directly, picks the first option, and expects
 * boarding to end with the main activity started. Between taps, the main looper is advanced so
 * navigation and posted work complete.
 */
package com.lanrotro.plantix.boarding

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.base.activities.MainActivity
import com.lanrotro.plantix.domain.boarding.UserSegmentationType
import com.lanrotro.plantix.domain.languages.SupportedLanguage
import com.lanrotro.plantix.focus_crops.FocusCropSelectionActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class BoardingRouteTest {

    /**
     * Advances the main looper by 100 ms and runs what is due by then.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun theChosenLanguageIsStoredAndSlidesAndLocationLeadToCropSelection() {
        val activity = StartProgram.follow(StartProgram.launcherIntent()) as BoardingLanguageActivity
        idle()
        // The row's shown name decides the expected language, so the test does not depend on the
        // list's order.
        val row = activity.findViewById<RecyclerView>(R.id.item_list).findViewHolderForAdapterPosition(1)!!.itemView
        // single fails unless exactly one supported language has the shown name.
        val chosen = SupportedLanguage.languages.single {
            it.languageName == row.findViewById<TextView>(R.id.language_name).text.toString()
        }
        row.performClick()
        idle()
        activity.findViewById<View>(R.id.accept_button).performClick()
        idle()
        val settings = StartProgram.appSettings()
        // Accepting must store both the terms flag and the code of the picked language.
        assertTrue(settings.isTermsAccepted)
        assertEquals(chosen.languageIso, settings.language)

        val navController = activity.findNavController(R.id.main_nav_host_fragment)
        // After the language step the nav graph sits on the slides pager, and skip must go
        // straight to the location step.
        assertEquals(R.id.boardingSlidesPagerFragment, navController.currentDestination?.id)
        activity.findViewById<View>(R.id.skip_button).performClick()
        idle()
        assertEquals(R.id.boardingLocationPermissionFragment, navController.currentDestination?.id)
        // The location step takes taps after 400 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        activity.findViewById<View>(R.id.skip_button).performClick()
        // The intent is read without idling, so the location skip must start crop selection at
        // once for this to pass.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FocusCropSelectionActivity::class.java.name, next.component?.className)
    }

    @Test
    fun aChosenUserTypeFinishesBoardingAndOpensTheMainScreen() {
        val activity = Robolectric.buildActivity(BoardingUserSegmentationActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.first_option).performClick()
        idle()
        activity.findViewById<View>(R.id.next_button).performClick()

        val settings = StartProgram.appSettings()
        assertTrue(settings.isBoardingDone)
        // The picked option must store a segmentation key other than the one for skipping.
        assertNotEquals(UserSegmentationType.SKIPPED.key, settings.userSegmentationTypeKey)
        // The main activity is read from the application's shadow, not the boarding activity's.
        val main = shadowOf(StartProgram.app()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        val shareTargets = activity.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_SEND).setType("image/jpeg").setPackage(activity.packageName), 0
        )
        // Exactly two activities of the app must accept a shared JPEG image.
        assertEquals(2, shareTargets.size)
    }
}
