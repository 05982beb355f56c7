/*
 * Sends a profile update to the community API as background work and restores the local profile
 * when the update cannot succeed. scheduleFor puts the old and new profile JSON into the worker's
 * input data and enqueues a one-time request under a per-user unique name. It returns live status
 * for that request. doWork reads both strings back under the same keys. An I/O error or
 * cancellation during the API call returns retry, while a missing new JSON or any other error
 * rolls back with the old JSON and fails.
 */
package com.lanrotro.plantix.repositories.community

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.lifecycle.LiveData
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.lanrotro.plantix.data.firebase.CommunityApi
import com.lanrotro.plantix.domain.community.UserProfileRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.tasks.await
import timber.log.Timber

@HiltWorker
class ProfileUpdateWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val userProfileRepository: UserProfileRepository,
    private val communityApi: CommunityApi
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        try {
            val oldProfileJson = inputData.getString(DATA_OLD_PROFILE_JSON)
            val newProfileJson = inputData.getString(DATA_NEW_PROFILE_JSON)

            // Without the old JSON nothing can be rolled back, so the work fails without touching
            // the repository.
            if (oldProfileJson.isNullOrEmpty()) {
                Timber.e(IllegalArgumentException("No old profile json found in input data!"))
                return Result.failure()
            }

            if (newProfileJson.isNullOrEmpty()) {
                Timber.e(IllegalArgumentException("No new profile json found in input data!"))
                // The old JSON is known to be present here, so the local profile is restored
                // before failing.
                userProfileRepository.rollBackProfileUpdate(oldProfileJson)
                return Result.failure()
            }

            try {
                // await suspends until the Task finishes, and a failed Task surfaces here as an
                // exception.
                communityApi.updateProfile(newProfileJson).await()
            } catch (ioException: IOException) {
                // The retry waits according to the backoff set in scheduleFor and still needs a
                // connected network.
                return Result.retry()
            } catch (ce: CancellationException) {
                return Result.retry()
            } catch (e: Exception) {
                Timber.e(e)
                userProfileRepository.rollBackProfileUpdate(oldProfileJson)
                return Result.failure()
            }

            return Result.success()
        } catch (e: Throwable) {
            if (e !is CancellationException) {
                Timber.e(e)
            }
            throw e
        }
    }


    companion object {
        @JvmField
        val DATA_OLD_PROFILE_JSON = ProfileUpdateWorker::class.java.simpleName + ".oldEntity"

        @JvmField
        val DATA_NEW_PROFILE_JSON = ProfileUpdateWorker::class.java.simpleName + ".cloudUpdate"

        @JvmStatic
        fun getWorkerId(userId: String) = "ProfileUpdateWorkerName.$userId"

        @JvmStatic
        fun scheduleFor(
            context: Context,
            oldProfileJson: String,
            newProfileJson: String,
            userId: String
        ): LiveData<WorkInfo?> {
            val workerConstraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val inputData = buildInputData(oldProfileJson, newProfileJson)

            val workRequest = OneTimeWorkRequest.Builder(ProfileUpdateWorker::class.java)
                .setConstraints(workerConstraints)
                .setInputData(inputData)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                .addTag("community_profile_worker")
                .build()

            val workerName = getWorkerId(userId)
            val workManager = WorkManager.getInstance(context)
            // APPEND_OR_REPLACE queues this update behind any pending one for the same user, or
            // replaces the chain if that chain already failed or was cancelled.
            workManager.enqueueUniqueWork(workerName, ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest)

            // Status is looked up by this request's id rather than the unique name, so the caller
            // follows only this update.
            return workManager.getWorkInfoByIdLiveData(workRequest.id)
        }

        private fun buildInputData(oldProfileJson: String, newProfileJson: String): Data {
            return Data.Builder()
                .putString(DATA_OLD_PROFILE_JSON, oldProfileJson)
                .putString(DATA_NEW_PROFILE_JSON, newProfileJson)
                .build()
        }
    }
}
