/*
 * Runs as a one-time job that reads a user id from its input data and asks the profile repository
 * to pre-fetch that profile. Work is named per user id, so each user gets its own unique job.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.lanrotro.plantix.domain.community.UserProfileRepository
import com.lanrotro.plantix.worker.scheduleUniqueWorkerOneTime
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import timber.log.Timber

/**
 * Pre-fetches the community profile of the user id in the input data.
 */
@HiltWorker
class FetchCommunityProfileWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val userProfileRepository: UserProfileRepository,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val userId = inputData.getString(DATA_USER_ID)
        // A null or empty id ends the work here, and nothing is fetched.
        if (userId.isNullOrEmpty()) {
            Timber.e(IllegalArgumentException("No user found in input data! Can't fetch profile."))
            return Result.failure()
        }
        // Success is reported as soon as preFetchProfile returns. Any exception it throws is not
        // caught here.
        userProfileRepository.preFetchProfile(userId)
        return Result.success()
    }

    companion object {
        private const val DATA_USER_ID = "user_id"

        @JvmStatic
        fun schedule(appContext: Context, userId: String) {
            // The unique name includes the user id. Fetches for different users are queued
            // separately, while repeated calls for the same user share one name.
            scheduleUniqueWorkerOneTime(
                appContext,
                FetchCommunityProfileWorker::class.java,
                Data.Builder().putString(DATA_USER_ID, userId).build(),
                uniqueWorkName = "FetchCommunityProfileWorker.$userId",
            )
        }
    }
}
