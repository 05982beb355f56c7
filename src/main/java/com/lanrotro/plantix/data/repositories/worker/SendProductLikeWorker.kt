/*
 * Sends a user's like or unlike of a product to the server in the background, and rolls back the
 * locally stored like state when the request fails fatally. Callers enqueue the work through
 * schedule, which packs the product id, like flag and user id into the input data under a
 * per-product unique work name. doWork checks those three inputs and calls sendProductLiked, which
 * chooses the dev or regular endpoint by build flavor and POST or DELETE by the flag. A fatal
 * Failure flips the like state back in DukaanDao before the Resource is mapped to the worker
 * result.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.data.api.DukaanAPIService
import com.lanrotro.plantix.data.database.room.daos.DukaanDao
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
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltWorker
internal class SendProductLikeWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val dukaanApiService: DukaanAPIService,
    private val dukaanDao: DukaanDao,
    private val buildInformation: BuildInformation
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): ListenableWorker.Result = withContext(Dispatchers.IO) {
        try {
            val productId: String = inputData.getString(ARG_PRODUCT_ID)
                .takeUnless { it.isNullOrBlank() }
                ?: throw IllegalArgumentException("Product id must not be null.")
            // getBoolean falls back to false, so without this presence check a missing flag would
            // silently be sent as an unlike.
            require(inputData.keyValueMap.containsKey(ARG_PRODUCT_LIKE)) {
                "Like state of product can not be missing."
            }
            val isLiked: Boolean = inputData.getBoolean(ARG_PRODUCT_LIKE, false)
            val userId: String = inputData.getString(ARG_USER_ID)
                .takeUnless { it.isNullOrBlank() }
                ?: throw IllegalArgumentException("User id must not be null.")

            val result = sendProductLiked(productId, isLiked)
            // Only FATAL reverts the local state. For example, with isLiked true and a fatal
            // failure, the product is stored as not liked again. A RETRY failure keeps the
            // optimistic state.
            if (result is Failure && result.failureType == FailureType.FATAL) {
                // Revert the locally stored like state when the request failed fatally.
                dukaanDao.setProductLiked(productId, !isLiked, userId)
            }
            return@withContext result.mapCoroutineWorkerResource()
        } catch (tr: Throwable) {
            // Every exception is rethrown, including the argument checks above, so doWork fails
            // instead of returning a result. Cancellation is rethrown without being logged.
            if (tr !is CancellationException) {
                Timber.e(tr)
            }
            throw tr
        }
    }

    suspend fun sendProductLiked(productId: String, isLiked: Boolean): Resource<Unit> =
        withContext(Dispatchers.IO) {
            val validResponseCodes = listOf(204)
            try {
                // Alpha builds use the dev endpoints.
                val response = if (buildInformation.flavor == BuildInformation.Flavor.ALPHA) {
                    if (isLiked) {
                        dukaanApiService.postProductLikeDev(productId = productId)
                    } else {
                        dukaanApiService.deleteProductLikeDev(productId = productId)
                    }
                } else {
                    if (isLiked) {
                        dukaanApiService.postProductLike(productId = productId)
                    } else {
                        dukaanApiService.deleteProductLike(productId = productId)
                    }
                }
                val responseCode = response.code()
                return@withContext when {
                    responseCode in validResponseCodes -> Success(Unit)
                    // Codes 502 to 511 give the same FATAL result as the else branch, but without
                    // logging. For example, 503 is not logged, while 500 is logged as an
                    // ApiException.
                    responseCode in 502 until 512 -> Failure(FailureType.FATAL)
                    else -> {
                        Timber.e(ApiException(responseCode))
                        Failure(FailureType.FATAL)
                    }
                }
            } catch (e: IOException) {
                // An IOException from the call becomes RETRY, so it is the only failure that
                // leaves the local like state unchanged.
                return@withContext Failure(FailureType.RETRY)
            } catch (e: CancellationException) {
                // This catch must come before the Throwable catch, or cancellation would be logged
                // and turned into FATAL, which would revert the local state.
                throw e
            } catch (e: Throwable) {
                Timber.e(MappingException(e))
                return@withContext Failure(FailureType.FATAL)
            }
        }

    companion object {
        private const val ARG_PRODUCT_ID = "ARG_PRODUCT_ID"
        private const val ARG_PRODUCT_LIKE = "ARG_PRODUCT_LIKE"
        private const val ARG_USER_ID = "ARG_USER_ID"

        fun schedule(appContext: Context, productId: String, isLiked: Boolean, userId: String) {
            val carrierInputData = workDataOf(
                ARG_PRODUCT_ID to productId,
                ARG_PRODUCT_LIKE to isLiked,
                ARG_USER_ID to userId,
            )
            // REPLACE on a per-product name means a newer toggle for the same product replaces the
            // pending work, so the latest like state is the one that gets sent.
            scheduleUniqueWorkerOneTime(
                appContext,
                SendProductLikeWorker::class.java,
                data = carrierInputData,
                existingWorkPolicy = ExistingWorkPolicy.REPLACE,
                uniqueWorkName = getUniqueWorkerName(productId = productId),
                tag = "SendProductLikeWorker",
            )
        }

        fun getUniqueWorkerName(productId: String): String {
            // For product "42" this gives "SendProductLikeWorker.42", so work for different
            // products never replaces each other.
            return "${SendProductLikeWorker::class.simpleName}.$productId"
        }
    }
}
