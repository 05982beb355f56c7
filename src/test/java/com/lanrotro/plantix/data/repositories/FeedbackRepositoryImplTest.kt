/*
 * Tests that the feedback repository queues multiple-choice feedback as WorkManager work, and that
 * it records given feedback in Room. Diagnosis feedback is recorded per image and other feedback
 * per category.
 */
package com.lanrotro.plantix.data.repositories

import android.app.Application
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkManager
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.repositories.worker.SendMultipleChoiceFeedbackWorker
import com.lanrotro.plantix.domain.feedback.FeedbackCategory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackRepositoryImplTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun feedbackIsSentByItsWorkerAndEachKindOfGivenFeedbackIsKeptApart() = runBlocking {
        // Another test in the same process may already have set up WorkManager, and initialising
        // it twice throws.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val repository = FeedbackRepositoryImpl(app, db.userFeedbackDao())

        // Earlier tests' feedback may be queued in the same WorkManager: count what this one adds.
        val works = { WorkManager.getInstance(app).getWorkInfosByTag(SendMultipleChoiceFeedbackWorker::class.java.name).get().size }
        // The count of work tagged with the worker's class name before sending. This test expects
        // exactly one more afterwards.
        val queued = works()
        repository.sendMultipleChoiceFeedback(FeedbackCategory.LIBRARY, "pathogen_info_positive", "label", listOf("helpful"), null)
        assertEquals(queued + 1, works())

        repository.setDiagnosisFeedbackGiven("image-1")
        repository.setFeedbackGiven(FeedbackCategory.GENERAL)
        // Each flag answers true only for the image id or category it was set with. Image-2 and
        // the diagnosis category stay false.
        assertEquals(
            listOf(true, false, true, false),
            listOf(
                repository.isDiagnosisFeedbackGiven("image-1"), repository.isDiagnosisFeedbackGiven("image-2"),
                repository.isFeedbackGiven(FeedbackCategory.GENERAL), repository.isFeedbackGiven(FeedbackCategory.DIAGNOSIS)
            )
        )
    }
}
