/*
 * Enqueues and runs background work that flags a community post for the signed-in user. schedule
 * packs the post key and a numeric reason into WorkManager input data and enqueues it under one
 * shared unique name, so flag requests queue behind each other. doWork runs on the IO dispatcher,
 * checks that input, calls the community API and maps the outcome to a WorkManager result: network
 * errors retry, other API errors are logged and dropped, and missing input fails the work.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkerParameters
import com.lanrotro.plantix.data.firebase.CommunityApi
import com.lanrotro.plantix.domain.app.usecase.GetUserIdUseCase
import com.lanrotro.plantix.worker.scheduleUniqueWorkerOneTime
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltWorker
class FlagCommunityPostWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workParams: WorkerParameters,
    private val communityApi: CommunityApi,
    private val getUserId: GetUserIdUseCase
) : CoroutineWorker(appContext, workParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Missing input fails the work; errors while flagging are handled by the inner catch blocks.
        runCatching {
            val postKey: String? = inputData.getString(POST_KEY_PARAM)
            // -1 is the default returned when the key is absent, so it marks a missing reason and
            // can't serve as a real reason id.
            val flagReason: Int = inputData.getInt(FLAG_REASON_PARAM, -1)
            val userId = getUserId()
            // The check runs on the ifBlank result rather than on postKey itself, so the compiler
            // can't smart-cast postKey; the !! below can't throw because null and blank keys are
            // rejected here.
            requireNotNull(postKey?.ifBlank { null }) { "Can't flag community post without post key." }
            require(flagReason != -1) { "Can't flag community post without reason id." }

            try {
                communityApi.flagPost(postKey!!, userId, flagReason).await()
                Result.success()
            } catch (e: IOException) {
                // Retry lets WorkManager run the request again later with its backoff.
                Result.retry()
            } catch (e: CancellationException) {
                Result.retry()
            } catch (e: Exception) {
                Timber.e(e)
                // Returning success rather than failure keeps the request from being retried after
                // a non-network error.
                Result.success()
            }
        }.onFailure { e ->
            if (e !is CancellationException) {
                // An error that reaches here is rethrown by getOrThrow, which fails the work;
                // cancellation passes through without a log entry.
                Timber.e(e)
            }
        }.getOrThrow()
    }

    companion object {
        @JvmStatic
        fun schedule(context: Context, postKey: String, flagReason: Int) {
            val inputDataBuilder = Data.Builder()
            inputDataBuilder.putString(POST_KEY_PARAM, postKey)
            inputDataBuilder.putInt(FLAG_REASON_PARAM, flagReason)
            // APPEND_OR_REPLACE under the fixed name "postFlagWorkerId" chains a new flag after
            // any pending one, for any post, and starts a fresh chain if the earlier one failed or
            // was cancelled.
            scheduleUniqueWorkerOneTime(
                context,
                workerClass = FlagCommunityPostWorker::class.java,
                data = inputDataBuilder.build(),
                existingWorkPolicy = ExistingWorkPolicy.APPEND_OR_REPLACE,
                uniqueWorkName = "postFlagWorkerId",
                tag = "community_post_worker"
            )
        }

        private const val POST_KEY_PARAM = "POST_KEY"
        private const val FLAG_REASON_PARAM = "FLAG_REASON"
    }
}
