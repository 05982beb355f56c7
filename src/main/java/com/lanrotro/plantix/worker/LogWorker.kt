/*
 * Synchronous WorkManager worker base that runs the subclass's work() and logs any exception it
 * throws with Timber.
 */
package com.lanrotro.plantix.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import timber.log.Timber

abstract class LogWorker(appContext: Context, workerParams: WorkerParameters) :
	Worker(appContext, workerParams) {

	final override fun doWork(): ListenableWorker.Result {
		val result = runCatching { work() }
		result.exceptionOrNull()?.let { Timber.e(it) }
		// getOrThrow rethrows the caught exception after logging, so it still propagates to
		// WorkManager instead of being swallowed.
		return result.getOrThrow()
	}

	protected abstract fun work(): ListenableWorker.Result
}
