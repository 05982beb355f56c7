package com.lanrotro.plantix.data.repositories.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorRepository
import com.lanrotro.plantix.worker.scheduleUniqueWorkerOneTime
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class PruneCalculatorCropDataWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val repo: ProfitCalculatorRepository
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): ListenableWorker.Result = withContext(Dispatchers.IO) {
        try {
            repo.pruneCalculatorEntitiesMarkedForDeletion()
        } catch (e: Throwable) {
            // Cancellation is expected when the work is stopped, so it is not logged.
            if (e !is CancellationException) {
                Timber.e(e)
            }
            // Rethrown after logging, so the exception, cancellation included, leaves doWork
            // without a retry being requested.
            throw e
        }

        Result.success()
    }

    companion object {
        /**
         * delayMillis is passed as the initial delay before the one-time prune runs.
         */
        fun schedule(appContext: Context, delayMillis: Long) {
            scheduleUniqueWorkerOneTime(
                context = appContext,
                clazz = PruneCalculatorCropDataWorker::class.java,
                initialDelay = delayMillis
            )
        }
    }
}
