/*
 * Sends a product request for the user's stored location in the background, then arms the timeout
 * notification. schedule queues a one-time job carrying the product id. doWork reads that id and
 * the stored location, and stops with a logged error if either is missing. Otherwise it calls the
 * request use case with the coordinates. From the created request, it schedules
 * DukaanProductRequestTimeoutWorker to run when the next request becomes possible.
 */
package com.lanrotro.plantix.partner_dukaan.product_request.worker

import android.content.Context

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters

import com.lanrotro.plantix.domain.dukaan.usecase.RequestProductUseCase
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.worker.mapCoroutineWorkerResource
import com.lanrotro.plantix.worker.scheduleWorkerOneTime

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

@HiltWorker
internal class DukaanProductRequestWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    val createProductRequestUseCase: RequestProductUseCase,
    val locationStorage: LocationStorage,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val productId = inputData.getString(KEY_PRODUCT_ID)
            // A missing id and a missing location both end as success after logging, so the job is
            // not retried.
            val location = locationStorage.getLocation()
            if (productId == null) {
                Timber.e(
                    IllegalArgumentException(
                        "Can not send product request without product id."
                    )
                )
                return@withContext Result.success()
            }
            if (location == null) {
                Timber.e(
                    IllegalArgumentException("Can not send product request without location.")
                )
                return@withContext Result.success()
            }
            val createRequestResult = createProductRequestUseCase(
                productId = productId,
                latitude = location.latitude,
                longitude = location.longitude,
            )

            createRequestResult.mapCoroutineWorkerResource { createdRequest ->
                // Schedules the timeout notification for when the next request becomes possible.
                val delayInMillis =
                    createdRequest.nextRequestPossibleAt - System.currentTimeMillis()
                // The timeout job uses the product id from the created request, not the id from
                // the input data.
                DukaanProductRequestTimeoutWorker.schedule(
                    applicationContext,
                    createdRequest.productId,
                    delayInMillis = delayInMillis,
                )
            }
        } catch (e: Throwable) {
            // Cancellation is expected and only rethrown, anything else is logged first.
            if (e !is CancellationException) {
                Timber.e(e)
            }
            throw e
        }
    }

    companion object {
        private const val KEY_PRODUCT_ID = "product_id"

        fun schedule(context: Context, productId: String) {
            val inputData = Data.Builder()
                .putString(KEY_PRODUCT_ID, productId)
                .build()
            // Uses scheduleWorkerOneTime without a work name, unlike the timeout job, which is
            // scheduled under a per-product unique name.
            context.scheduleWorkerOneTime(DukaanProductRequestWorker::class.java, inputData = inputData)
        }
    }
}
