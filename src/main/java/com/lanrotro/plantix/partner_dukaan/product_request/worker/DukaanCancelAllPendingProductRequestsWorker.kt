/*
 * Clears every pending product request in the background. It reads the current requests, deletes
 * them all through the use case, cancels all work tagged product_request_timeout_worker, and then
 * removes both the request and timeout notifications for each product id it read. Any error other
 * than cancellation is logged and rethrown to WorkManager, not turned into a Result.
 */
package com.lanrotro.plantix.partner_dukaan.product_request.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.lanrotro.plantix.domain.dukaan.usecase.DeleteAllProductRequestsUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductRequestsUseCase
import com.lanrotro.plantix.partner_dukaan.product_request.notification.DukaanProductRequestNotification
import com.lanrotro.plantix.partner_dukaan.product_request.notification.DukaanProductRequestTimeoutNotification
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

@HiltWorker
class DukaanCancelAllPendingProductRequestsWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val getProductRequestsUseCase: GetProductRequestsUseCase,
    private val deleteAllProductRequestsUseCase: DeleteAllProductRequestsUseCase,
) : CoroutineWorker(
    appContext = appContext,
    params = workerParams
) {

    override suspend fun doWork(): Result {
        // Both use cases and the cancellations run on Dispatchers.IO.
        return withContext(Dispatchers.IO) {
            try {
                // The list is read before the delete, so the loop below uses the ids that existed
                // when the job started.
                val productRequests = getProductRequestsUseCase()

                deleteAllProductRequestsUseCase()

                // Cancel all timeout workers
                WorkManager.getInstance(applicationContext)
                    .cancelAllWorkByTag("product_request_timeout_worker")

                // With an empty list, no notification is touched and the work still succeeds.
                for (productRequest in productRequests) {
                    DukaanProductRequestNotification.cancel(applicationContext, productRequest.productId)
                    DukaanProductRequestTimeoutNotification.cancel(applicationContext, productRequest.productId)
                }
                Result.success()
            } catch (e: Throwable) {
                // On the JVM, coroutine cancellation uses this same CancellationException class,
                // so cancellation is rethrown without a log entry.
                if (e !is CancellationException) {
                    Timber.e(e)
                }
                throw e
            }
        }
    }

    companion object {
        @JvmStatic
        fun schedule(context: Context) {
            val requestBuilder = OneTimeWorkRequestBuilder<DukaanCancelAllPendingProductRequestsWorker>()
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    30L,
                    TimeUnit.SECONDS
                )
            WorkManager.getInstance(context)
                .enqueue(requestBuilder.build())
        }
    }
}
