/*
 * Prunes the repository's calculator entities that are marked for deletion, as a WorkManager
 * coroutine job on the IO dispatcher. The job starts after a delay chosen by whoever calls
 * schedule.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorRepository
import com.lanrotro.plantix.worker.scheduleUniqueWorkerOneTime
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltWorker
internal class PruneCalculatorCropDataWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val repo: ProfitCalculatorRepository
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): ListenableWorker.Result = withContext(Dispatchers.IO) {
        try {
            repo.pruneCalculatorEntitiesMarkedForDeletion()
        } catch (e: Throwable) {
            if (e !is CancellationException) {
                Timber.e(e)
            }
            throw e
        }

        // Reached only when pruning returned normally.
        Result.success()
    }

    companion object {
        /**
         * delayMillis is passed unchanged as the helper's initialDelay.
         */
        fun schedule(appContext: Context, delayMillis: Long) {
            scheduleUniqueWorkerOneTime(
                appContext = appContext,
                workerClass = PruneCalculatorCropDataWorker::class.java,
                initialDelay = delayMillis
            )
        }
    }
}
