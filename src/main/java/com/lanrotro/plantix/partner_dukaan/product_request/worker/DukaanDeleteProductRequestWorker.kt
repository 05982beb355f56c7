/*
 * Deletes one product request in the background. schedule passes the product id through
 * WorkManager input data under product_id. If the id is missing, the worker logs an error and ends
 * with success without calling the use case. Any other error except cancellation is logged and
 * rethrown.
 */
package com.lanrotro.plantix.partner_dukaan.product_request.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.lanrotro.plantix.domain.dukaan.usecase.DeleteProductRequestUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

@HiltWorker
class DukaanDeleteProductRequestWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val deleteProductRequestUseCase: DeleteProductRequestUseCase,
) : CoroutineWorker(
    appContext = appContext,
    params = workerParams
) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                // The key must match the one schedule writes into the input data.
                val productId = inputData.getString("product_id")
                if (productId == null) {
                    Timber.e(IllegalArgumentException("Can not delete product request without product id."))
                    // This leaves the withContext block early, so nothing is deleted and the work
                    // counts as finished.
                    return@withContext Result.success()
                }
                deleteProductRequestUseCase(productId)
                Result.success()
            } catch (e: Throwable) {
                // Cancellation is rethrown without being logged.
                if (e !is CancellationException) {
                    Timber.e(e)
                }
                throw e
            }
        }
    }

    companion object {
        /**
         * For example, schedule(context, "p1") enqueues a request whose input data holds
         * product_id = "p1". There is no unique work name, so calling it twice enqueues two
         * deletions.
         */
        fun schedule(context: Context, productId: String) {
            val data = Data.Builder()
                .putString("product_id", productId)
                .build()

            val requestBuilder = OneTimeWorkRequestBuilder<DukaanDeleteProductRequestWorker>()
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    30L,
                    TimeUnit.SECONDS
                )
                .setInputData(data)

            WorkManager.getInstance(context)
                .enqueue(requestBuilder.build())
        }
    }
}
