/*
 * Calls an ad tracking URL in the background through WorkManager. schedule packs the item id and
 * URL into the worker's input Data under the two private keys and enqueues unique one-time work.
 * doWork reads those values back on the IO dispatcher and passes them to callTrackingLink. That
 * method turns the HTTP response or any exception into a Resource, and mapCoroutineWorkerResource
 * maps that Resource to the worker Result.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkerParameters
import com.lanrotro.plantix.data.api.AdvertisementAPIService
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.network.ApiException
import com.lanrotro.plantix.network.MappingException
import com.lanrotro.plantix.worker.mapCoroutineWorkerResource
import com.lanrotro.plantix.worker.scheduleUniqueWorkerOneTime
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

private const val ARG_ITEM_ID = "ARG_ITEM_ID"
private const val ARG_ITEM_URL = "ARG_ITEM_URL"

@HiltWorker
class SendAdButlerTrackingWorker @AssistedInject constructor(
    @Assisted val appContext: Context,
    @Assisted workerParams: WorkerParameters,
    val apiService: AdvertisementAPIService,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // An exception here, including the argument checks below, is logged and then rethrown
            // by getOrThrow, so it leaves doWork instead of becoming a Result.
            runCatching {
                // A missing id gives the default -1, and takeIf rejects it along with 0, so both
                // cases throw "No ad id set."
                val itemId = inputData.getLong(ARG_ITEM_ID, -1)
                    .takeIf { it > 0 } ?: throw IllegalArgumentException("No ad id set.")
                val trackingUrl = inputData.getString(ARG_ITEM_URL)
                    ?: throw IllegalArgumentException("No tracking url set.")

                callTrackingLink(itemId, trackingUrl).mapCoroutineWorkerResource()
            }.onFailure { e ->
                // Cancellation is passed on without being logged.
                if (e !is CancellationException) {
                    Timber.e(e)
                }
            }.getOrThrow()
        }
    }

    suspend fun callTrackingLink(adItemId: Long, trackingUrl: String): Resource<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                val response = apiService.callTrackingUrl(trackingUrl)
                // The first range holds only 200, so codes such as 201 or 204 fall to the logged
                // fatal branch. Codes 502 to 511 are fatal without being logged.
                when (response.code()) {
                    in HttpURLConnection.HTTP_OK..HttpURLConnection.HTTP_OK -> {
                        // A null body throws here and is caught by the Throwable branch, giving
                        // FATAL with a MappingException log.
                        val body = requireNotNull(response.body())
                        Timber.d("TrackingUrl successfully called for ad item $adItemId")
                        Success(body)
                    }

                    in HttpURLConnection.HTTP_BAD_GATEWAY..511 -> Failure(FailureType.FATAL)
                    else -> {
                        Timber.e(ApiException(response.code()))
                        Failure(FailureType.FATAL)
                    }
                }
            } catch (e: IOException) {
                // Network I/O errors are the only case that produces RETRY.
                Failure(FailureType.RETRY)
            } catch (e: CancellationException) {
                // This catch comes before the Throwable catch so that coroutine cancellation is
                // not turned into a FATAL result.
                throw e
            } catch (e: Throwable) {
                Timber.e(MappingException(e))
                Failure(FailureType.FATAL)
            }
        }
    }

    companion object {

        fun schedule(
            appContext: Context,
            itemId: Long,
            uniqueClientId: String,
            url: String?
        ) {
            // When url is null, no string is stored, so doWork later throws "No tracking url set."
            val data = Data.Builder()
                .putLong(ARG_ITEM_ID, itemId)
                .putString(ARG_ITEM_URL, url)
                .build()
            // With APPEND_OR_REPLACE, work for the same name runs after any pending chain, or
            // replaces that chain if it failed or was cancelled.
            scheduleUniqueWorkerOneTime(
                appContext,
                SendAdButlerTrackingWorker::class.java,
                data = data,
                existingWorkPolicy = ExistingWorkPolicy.APPEND_OR_REPLACE,
                uniqueWorkName = getUniqueWorkerName(itemId, uniqueClientId),
                tag = "ad_butler_tracking"
            )
        }

        /**
         * For item 42 and client "abc", this gives "send_ad_butler_tracking-42-abc", so calls for
         * the same ad and client share one unique queue.
         */
        fun getUniqueWorkerName(itemId: Long, uniqueClientId: String): String {
            return "send_ad_butler_tracking-$itemId-$uniqueClientId"
        }
    }
}
