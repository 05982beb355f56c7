package com.lanrotro.plantix.feedback

import android.os.Looper
import android.view.View
import android.widget.EditText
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
import org.junit.Assert.assertNotNull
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
        val arguments = FeedbackArguments(FeedbackUserRating.NEGATIVE, FeedbackCategory.GENERAL)
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, FeedbackActivity.getStartIntent(app, arguments))
            .setup().get()
        feedback.findViewById<EditText>(R.id.input_text).setText("The weather is often wrong")
        feedback.findViewById<View>(R.id.send_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(feedback.findViewById<View>(R.id.close_button))
        var sends = emptyList<WorkInfo>()
        val deadline = System.currentTimeMillis() + 10000
        while (sends.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            sends = WorkManager.getInstance(app).getWorkInfosByTag(SendRatingFeedbackWorker::class.java.name).get()
        }
        assertEquals(listOf(WorkInfo.State.ENQUEUED), sends.map { it.state })
    }
}
