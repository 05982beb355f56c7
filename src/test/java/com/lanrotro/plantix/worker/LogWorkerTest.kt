/*
 * Checks LogWorker's doWork through anonymous subclasses whose work is a given lambda. A returned
 * result is passed on unchanged and nothing is logged. A thrown exception is logged through Timber
 * and rethrown as the same object.
 */
package com.lanrotro.plantix.worker

import android.app.Application
import android.content.Context
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import java.util.UUID
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogWorkerTest {

    private val app: Context = RuntimeEnvironment.getApplication()
    private val logged = mutableListOf<Throwable?>()
    /**
     * Records only the throwable of each log call (null for a log without one), so the test can
     * compare what was logged with the thrown error.
     */
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logged.add(t)
        }
    }

    private fun worker(work: () -> ListenableWorker.Result): LogWorker {
        // Builds the parameters by hand in the same way as testWorkerParameters: empty input, no
        // tags, run attempt 0, and progress and foreground updaters that throw if the worker calls
        // them.
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), workDataOf(), emptyList(),
            WorkerParameters.RuntimeExtras(), 0, 0, executor, WorkManagerTaskExecutor(executor),
            WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() }
        )
        return object : LogWorker(app, params) {
            override fun work(): ListenableWorker.Result = work()
        }
    }

    @After
    fun uproot() = Timber.uproot(tree)

    @Test
    fun passesTheResultOnAndLogsAndRethrowsAFailure() {
        Timber.plant(tree)
        assertEquals(ListenableWorker.Result.retry(), worker { ListenableWorker.Result.retry() }.doWork())
        assertTrue(logged.isEmpty())

        val error = IllegalStateException("no network")
        try {
            worker { throw error }.doWork()
            fail("the failure must reach WorkManager")
        } catch (e: IllegalStateException) {
            assertSame(error, e)
        }
        assertEquals(listOf<Throwable?>(error), logged)
    }
}
