/*
 * Tests that the order feedback screen queues its answers as background work. Each test opens
 * OndcOrderFeedbackActivity with a positive rating and counts the WorkManager work tagged with
 * SendMultipleChoiceFeedbackWorker's class name. It then submits and counts again. One test picks
 * the first of three options and expects RESULT_OK plus one more work item. The other taps submit
 * in both button containers and expects only one work item added.
 */
package com.lanrotro.plantix.ondc

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.work.WorkManager
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.data.repositories.worker.SendMultipleChoiceFeedbackWorker
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class OndcOrderFeedbackActivityTest {

    @Test
    fun theChosenAnswersOfARatedOrderAreSent() {
        val app = RuntimeEnvironment.getApplication()
        // The start intent carries the rating the screen is opened with.
        val intent = OndcOrderFeedbackActivity.getStartIntent(app, FeedbackUserRating.POSITIVE)
        val feedback = Robolectric.buildActivity(OndcOrderFeedbackActivity::class.java, intent).setup().get()
        // Idles the main looper so the screen's setup work is done before counting or clicking.
        shadowOf(Looper.getMainLooper()).idle()

        // Earlier tests' feedback may be queued in the same WorkManager: count what this one adds.
        val works = { WorkManager.getInstance(app).getWorkInfosByTag(SendMultipleChoiceFeedbackWorker::class.java.name).get().size }
        val queued = works()
        val options = feedback.findViewById<ViewGroup>(R.id.feedback_selection_group)
        // With a positive rating the screen offers three answers; the first is chosen.
        assertEquals(3, options.childCount)
        options.getChildAt(0).performClick()
        feedback.findViewById<View>(R.id.upper_button_container).findViewById<View>(R.id.submit_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // RESULT_OK is the result the screen sets on a successful submit.
        assertEquals(Activity.RESULT_OK, shadowOf(feedback).resultCode)
        assertEquals(queued + 1, works())
    }

    @Test
    fun aSecondTapOnSubmitSendsTheFeedbackOnce() {
        val app = RuntimeEnvironment.getApplication()
        val intent = OndcOrderFeedbackActivity.getStartIntent(app, FeedbackUserRating.POSITIVE)
        val feedback = Robolectric.buildActivity(OndcOrderFeedbackActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Counts work already queued by earlier tests in the same WorkManager, so only this test's
        // additions are compared.
        val works = { WorkManager.getInstance(app).getWorkInfosByTag(SendMultipleChoiceFeedbackWorker::class.java.name).get().size }
        val queued = works()

        // No option is chosen before submitting here.
        feedback.findViewById<View>(R.id.upper_button_container).findViewById<View>(R.id.submit_button).performClick()
        // The lower button, shown while the keyboard is open, takes the second tap.
        feedback.findViewById<View>(R.id.lower_button_container).findViewById<View>(R.id.submit_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Two taps must add exactly one work item.
        assertEquals(queued + 1, works())
    }
}
