/*
 * Tests the feedback screen: a negative general feedback is written and sent, and a neutral page
 * rejects text over its limit. The first test resets WorkManager, types into the screen and sends.
 * It then polls every 20 ms for up to 10 s until the SendRatingFeedbackWorker request appears, and
 * that request must still be enqueued. The second test reaches FeedbackNegativeNeutralFragment
 * through the navigation host. There, 2501 characters disable the send button and show the
 * too-many-characters error, while 2500 enable it and clear the error.
 */
package com.lanrotro.plantix.feedback

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.data.repositories.worker.SendRatingFeedbackWorker
import com.lanrotro.plantix.domain.feedback.FeedbackCategory
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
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

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class FeedbackActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theFeedbackWrittenIsSentAndThanked() {
        // WorkManager runs in the app's default process; the one an earlier test's App made goes.
        app.applicationInfo.processName = app.packageName
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        // A NEGATIVE rating with the GENERAL category; the start intent carries both to the
        // activity.
        val arguments = FeedbackArguments(FeedbackUserRating.NEGATIVE, FeedbackCategory.GENERAL)
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, FeedbackActivity.getStartIntent(app, arguments))
            .setup().get()
        feedback.findViewById<EditText>(R.id.input_text).setText("The weather is often wrong")
        feedback.findViewById<View>(R.id.send_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The thanks are checked by the close button being present after the send.
        assertNotNull(feedback.findViewById<View>(R.id.close_button))
        // The request may appear only after the click has returned, so the tag query is polled
        // every 20 ms for up to 10 s instead of read once.
        var sends = emptyList<WorkInfo>()
        val deadline = System.currentTimeMillis() + 10000
        while (sends.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            sends = WorkManager.getInstance(app).getWorkInfosByTag(SendRatingFeedbackWorker::class.java.name).get()
        }
        // Exactly one request, still ENQUEUED: it was queued and has not run yet.
        assertEquals(listOf(WorkInfo.State.ENQUEUED), sends.map { it.state })
    }

    @Test
    fun feedbackOverTheLimitCannotBeSent() {
        val arguments = FeedbackArguments(FeedbackUserRating.NEUTRAL, FeedbackCategory.GENERAL)
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, FeedbackActivity.getStartIntent(app, arguments))
            .setup().get()
        // NEUTRAL opens FeedbackNegativeNeutralFragment as the navigation host's primary fragment,
        // and its binding gives the input and the button.
        val page = feedback.findViewById<FragmentContainerView>(R.id.main_nav_host_fragment).getFragment<NavHostFragment>()
            .childFragmentManager.primaryNavigationFragment as FeedbackNegativeNeutralFragment

        // 2501 is one over the limit, so the button disables and the too-many-characters error
        // shows; at 2500 the button enables and the error clears.
        page.binding.inputText.setText("x".repeat(2501))
        assertFalse(page.binding.sendButton.isEnabled)
        assertEquals(app.getString(com.lanrotro.plantix.res.R.string.community_error_too_many_characters), page.binding.inputTextLayout.error.toString())
        page.binding.inputText.setText("x".repeat(2500))
        assertTrue(page.binding.sendButton.isEnabled)
        assertNull(page.binding.inputTextLayout.error)
    }
}
