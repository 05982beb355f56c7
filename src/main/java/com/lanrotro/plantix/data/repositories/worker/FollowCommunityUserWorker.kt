/*
 * Sends a follow or unfollow of another community user to the backend as background work. schedule
 * stores the other user's id and the wanted state as input data and enqueues one unique chain per
 * other user, so repeated toggles for the same person run in order while different users proceed
 * independently. doWork checks the input, looks up the current user id and calls the API; network
 * errors retry, while other API errors are logged and the opposite state is written back through
 * UserFollowRepository.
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
import com.lanrotro.plantix.domain.community.UserFollowRepository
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
class FollowCommunityUserWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workParams: WorkerParameters,
    private val communityApi: CommunityApi,
    private val getUserId: GetUserIdUseCase,
    private val userFollowRepository: UserFollowRepository
) : CoroutineWorker(appContext, workParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Missing input fails the work; errors while updating are handled by the inner catch blocks.
        runCatching {
            val otherUserId: String? = inputData.getString(OTHER_USER_ID_PARAM)
            require(!otherUserId.isNullOrBlank()) { "Can't change follow state without other user id." }
            // Data stores booleans boxed, so the key is checked against java.lang.Boolean; without
            // this check the false default of getBoolean would turn a missing value into an
            // unfollow.
            require(inputData.hasKeyWithValueOfType(SHOULD_FOLLOW_PARAM, Boolean::class.javaObjectType)) {
                "Can't change follow state without should-follow value."
            }
            val shouldFollow = inputData.getBoolean(SHOULD_FOLLOW_PARAM, false)

            // Looked up only after validation, so bad input fails before any user id lookup.
            val userId = getUserId()
            try {
                communityApi.updateFollowState(userId, otherUserId, shouldFollow).await()
                Result.success()
            } catch (e: IOException) {
                Result.retry()
            } catch (e: CancellationException) {
                // On the JVM this is the same CancellationException type that coroutine
                // cancellation throws, so a cancelled call is scheduled again instead of being
                // handled as an API error.
                Result.retry()
            } catch (e: Exception) {
                Timber.e(e)
                // Revert the locally stored follow state.
                userFollowRepository.updateFollowStateSync(userId, otherUserId, !shouldFollow)
                // Example: with shouldFollow true, a rejected call sets the local state back to
                // false, and returning success keeps the request from running again.
                Result.success()
            }
        }.onFailure { e ->
            if (e !is CancellationException) {
                // Rethrown by getOrThrow below, which fails the work; cancellation is rethrown
                // without a log entry.
                Timber.e(e)
            }
        }.getOrThrow()
    }

    companion object {
        @JvmStatic
        fun schedule(context: Context, otherUserId: String, shouldFollow: Boolean) {
            val inputDataBuilder = Data.Builder()
            inputDataBuilder.putString(OTHER_USER_ID_PARAM, otherUserId)
            inputDataBuilder.putBoolean(SHOULD_FOLLOW_PARAM, shouldFollow)
            // Because the unique name includes otherUserId, a follow followed by an unfollow of
            // the same user are appended and applied in that order.
            scheduleUniqueWorkerOneTime(
                context,
                workerClass = FollowCommunityUserWorker::class.java,
                data = inputDataBuilder.build(),
                existingWorkPolicy = ExistingWorkPolicy.APPEND_OR_REPLACE,
                uniqueWorkName = "UserFollowUpdateWorker.$otherUserId",
                tag = "community_follow_worker"
            )
        }

        private const val OTHER_USER_ID_PARAM = "OTHER_USER_ID"
        private const val SHOULD_FOLLOW_PARAM = "SHOULD_FOLLOW"
    }
}
