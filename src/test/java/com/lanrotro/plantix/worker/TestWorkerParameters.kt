/*
 * Builds WorkerParameters for calling a worker's doWork directly, with the given input and run
 * attempt count, a random id, no tags and a new single-thread executor. Its progress and
 * foreground updaters throw UnsupportedOperationException if a worker calls them.
 */
package com.lanrotro.plantix.worker

import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import java.util.concurrent.Executors

/** Parameters for running a worker's doWork directly in a test. */
fun testWorkerParameters(input: Data, runAttemptCount: Int = 0): WorkerParameters {
    val executor = Executors.newSingleThreadExecutor()
    return WorkerParameters(
        UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), runAttemptCount, 0, executor,
        WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
        ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
        ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() }
    )
}
