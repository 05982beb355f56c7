package com.lanrotro.plantix

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Inject

/**
 * Builds the workers that are not @HiltWorker and need more than (Context, WorkerParameters).
 * Returning null hands any other class name back to WorkManager's default creation.
 */
class LegacyWorkerFactory @Inject constructor() : WorkerFactory() {

    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? = when (workerClassName) {
        else -> null
    }
}
