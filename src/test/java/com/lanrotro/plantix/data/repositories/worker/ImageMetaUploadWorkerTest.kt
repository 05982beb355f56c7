/*
 * Checks how ImageMetaUploadWorker handles an upload that always fails with FailureType.RETRY,
 * depending on the attempt number. runWorker builds WorkerParameters by hand to set
 * runAttemptCount. It then runs the worker against a repository proxy that reports the image as
 * not legacy and records each uploadMetaData call. At attempt 0 the worker asks for a retry. At
 * attempt 3 it gives up and reports success. Both runs attempt the upload.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.app.Application
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageRepository
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageMetaUploadWorkerTest {

    /**
     * Collects the image id passed to each uploadMetaData call during the test.
     */
    private val uploadedIds = mutableListOf<String>()

    /** A repository whose upload of meta data always fails with RETRY. */
    private val repository = Proxy.newProxyInstance(
        DiagnosisImageRepository::class.java.classLoader, arrayOf(DiagnosisImageRepository::class.java)
    ) { _, method, args ->
        when (method.name) {
            "isLegacyDiagnosisImage" -> false
            "uploadMetaData" -> Failure(FailureType.RETRY).also { uploadedIds.add(args[0] as String) }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as DiagnosisImageRepository

    private fun runWorker(runAttemptCount: Int): ListenableWorker.Result {
        val executor = Executors.newSingleThreadExecutor()
        // The fifth argument is the run attempt count. The worker reads it to decide between retry
        // and success. Both updaters throw, so any progress or foreground update would surface as
        // an exception.
        val params = WorkerParameters(
            UUID.randomUUID(), workDataOf("arg_image_id" to "image-1"), emptyList(),
            WorkerParameters.RuntimeExtras(), runAttemptCount, 0, executor, WorkManagerTaskExecutor(executor),
            WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() }
        )
        return runBlocking { ImageMetaUploadWorker(RuntimeEnvironment.getApplication(), params, repository).doWork() }
    }

    @Test
    fun aRetryFailureIsRetriedUntilTheLastAttemptWhichEndsAsSuccess() {
        // At attempt 0, a RETRY failure becomes Result.retry().
        assertEquals(ListenableWorker.Result.retry(), runWorker(runAttemptCount = 0))
        // At attempt 3, the same RETRY failure ends the work as success, not as another retry.
        assertEquals(ListenableWorker.Result.success(), runWorker(runAttemptCount = 3))
        // Two entries, one per run, show that the upload is attempted even on the attempt that
        // ends the work.
        assertEquals(listOf("image-1", "image-1"), uploadedIds)
    }
}
