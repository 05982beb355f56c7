/*
 * Drives the dos-and-don'ts flow for a rice event: its notification is posted, followed into
 * DosAndDontsActivity, answered and then edited. The handler is built from real app collaborators,
 * and the content intent of its single notification is followed to the screen. The sowing date is
 * then confirmed through the date picker and submitted, which must show the thank-you text and
 * queue one unique work for the crop. The edit button starts DosAndDontsEditInfoActivity for a
 * result, and that result is handed back by hand so the thank-you text can be checked for the
 * not-growing message.
 */
package com.lanrotro.plantix.dos_and_donts

import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.BuildInformationImpl
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.base.activities.MainStack
import com.lanrotro.plantix.core.LocalizedResourcesProviderImpl
import com.lanrotro.plantix.core.NotificationChannels
import com.lanrotro.plantix.di.navigation.DosAndDontsNavigationImpl
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsEvent
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsEventType
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsGrowthStage
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsMaturityGroup
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsQuestionType
import com.lanrotro.plantix.dos_and_donts.notification.DosAndDontsNotificationHandlerImpl
import com.lanrotro.plantix.tracking.AnalyticsServiceImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class DosAndDontsActivityTest {

    @Test
    fun theEventsNotificationOpensItOverTheMainScreenAndTheAnswersAreSent() {
        val app = StartProgram.app()
        // WorkManager initialises for the app's default process, and its static instances outlive
        // a test. Naming the process after the package and clearing both fields by reflection
        // makes the next getInstance build one for this app.
        app.applicationInfo.processName = app.packageName
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        StartProgram.appSettings().isBoardingDone = true
        // From Android 13 on, posting a notification needs POST_NOTIFICATIONS; without it the
        // single() below would find nothing.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The event asks only for SOWING_DATE, the answer this test gives through the date picker.
        val event = DosAndDontsEvent(
            "event-1", DosAndDontsEventType.DO, Crop.RICE, "Flood the field", "Keep 5 cm of water.",
            DosAndDontsGrowthStage.TILLERING, 0L, 86_400_000L, 0L, DosAndDontsMaturityGroup.MEDIUM,
            DosAndDontsMaturityGroup.LATE, null, null, setOf(DosAndDontsQuestionType.SOWING_DATE)
        )
        // The navigation builds its intents from MainStack.IntentBuilder, which is how the
        // notification opens the event over the main screen.
        val handler = DosAndDontsNotificationHandlerImpl(
            app, NotificationChannels(app), DosAndDontsNavigationImpl { MainStack.IntentBuilder(app) },
            AnalyticsServiceImpl(FirebaseAnalytics.getInstance(app), BuildInformationImpl()),
            LocalizedResourcesProviderImpl(app, StartProgram.appSettings()),
        )

        runBlocking { handler.sendNotification(event) }
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The saved intent of the content PendingIntent is followed through StartProgram, and the
        // activity it ends on must be the event screen.
        val screen = StartProgram.follow(shadowOf(notification.contentIntent).savedIntent) as DosAndDontsActivity

        assertEquals("Flood the field", screen.findViewById<TextView>(R.id.event_title).text.toString())
        // The user picks the sowing date and submits it with the maturity group known before.
        screen.findViewById<View>(R.id.sowing_date_click_view).performClick()
        // The sowing-date click shows a MaterialDatePicker as a fragment; confirming it without
        // picking keeps the selection it opened with.
        val picker = (screen as FragmentActivity).supportFragmentManager.fragments.single { it is MaterialDatePicker<*> }
        picker.requireView().findViewById<Button>(com.google.android.material.R.id.confirm_button).performClick()
        screen.findViewById<View>(R.id.submit_button).performClick()
        // Idling the main looper runs the work the submit posted before the thank-you text and the
        // queued work are checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.thank_you_text).visibility)
        // The unique work name ends with the crop key, so this rice submission must have queued
        // exactly one entry under it.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("send_dos_and_donts_info-${Crop.RICE.key}").get()
        assertEquals(1, work.size)

        // The thank-you card's edit button opens the edit screen; "not growing" saved there comes back.
        screen.findViewById<View>(R.id.edit_button).performClick()
        // Robolectric records a started activity instead of launching it, so the edit screen is
        // built here from the recorded intent.
        val editStart = shadowOf(screen).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(DosAndDontsEditInfoActivity::class.java, editStart.intent).setup().get()
        edit.findViewById<View>(R.id.not_interested_checkbox).performClick()
        edit.findViewById<View>(R.id.save_button).performClick()
        assertTrue(edit.isFinishing)
        // The edit screen's result code and intent are delivered back to the event screen by hand,
        // and the looper is then idled so the card can update.
        shadowOf(screen).receiveResult(editStart.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            app.getString(com.lanrotro.plantix.res.R.string.dos_and_donts_not_growing_submitted_text),
            screen.findViewById<TextView>(R.id.thank_you_text).text.toString()
        )
    }
}
