/*
 * Background job that makes the locally stored plantix id match the server's plantix UID for the
 * signed-in Firebase user. doWork runs on the IO dispatcher and reads the authentication state
 * from UserRepository. It then asks CommunityApi for the server UID, compares it with
 * AppSettings.userId, and either overrides the local id, retries or stops. schedule enqueues the
 * job as unique one-time work, and its linear backoff governs the retries.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.lanrotro.plantix.data.firebase.CommunityApi
import com.lanrotro.plantix.domain.account.Authenticated
import com.lanrotro.plantix.domain.community.UserRepository
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.worker.BackoffPolicyData
import com.lanrotro.plantix.worker.scheduleUniqueWorkerOneTime
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import timber.log.Timber

@HiltWorker
class SynchronizePlantixIdWorker @AssistedInject constructor(
    @Assisted val appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val appSettings: AppSettings,
    private val userRepository: UserRepository,
    private val communityApi: CommunityApi,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        runCatching {
            Timber.i("Synchronize plantix id.")
            val authenticationState = userRepository.authenticationState
            if (authenticationState !is Authenticated) {
                Timber.w("Can't synchronize plantix id for auth state $authenticationState.")
                // A user who is not signed in ends the work as a success, so WorkManager does not
                // retry it.
                return@runCatching Result.success()
            }
            val firebaseUser = authenticationState.firebaseUser
            try {
                // We try to use the server plantix UID if there is already a server UID created for the current logged in user.
                var serverIdentifier = communityApi.getPlantixUIDByAuthUID(
                    firebaseUser.uid,
                    SYNC_TIMEOUT
                ).await()
                val userId = appSettings.userId

                when {
                    serverIdentifier == null -> {
                        // runAttemptCount counts earlier runs, so a missing server UID is retried
                        // until the thirtieth attempt, spaced by the linear 10-second backoff from
                        // schedule.
                        if (runAttemptCount < 30) {
                            Timber.w("Can't synchronize plantix id. Server UUID is still null. Retry.")
                            return@runCatching Result.retry()
                        } else {
                            // The exception is only logged, never thrown; returning success stops
                            // further attempts.
                            val outOfRetriesException = IllegalArgumentException(
                                "Server UUID is null after 30 sync attempts. Give up."
                            )
                            Timber.e(outOfRetriesException)
                            return@runCatching Result.success()
                        }
                    }

                    // Here serverIdentifier is smart-cast to non-null, and overrideUID replaces
                    // the local id with the server one.
                    serverIdentifier != userId -> {
                        userRepository.overrideUID(serverIdentifier)
                        return@runCatching Result.success()
                    }

                    else -> {
                        Timber.i("Plantix id already synchronized.")
                        return@runCatching Result.success()
                    }
                }
            } catch (ioException: IOException) {
                Result.retry()
            } catch (cancellationException: CancellationException) {
                Result.retry()
            } catch (exceptionOnGetServerId: Exception) {
                val unexpectedException = IllegalStateException(
                    "Unresolvable error occurred during plantix id sync. Sign out.",
                    exceptionOnGetServerId
                )
                Timber.e(unexpectedException)
                userRepository.signOut()
                Result.success()
            }
        }.onFailure { otherException ->
            if (otherException !is CancellationException) {
                Timber.e(otherException)
            }
        }.getOrThrow()
    }

    companion object {
        /**
         * Two minutes, which is 120000 ms, passed to the lookup as its timeout.
         */
        private val SYNC_TIMEOUT = TimeUnit.MINUTES.toMillis(2)

        @JvmStatic
        fun schedule(appContext: Context) {
            // The backoff data applies whenever doWork returns Result.retry.
            scheduleUniqueWorkerOneTime(
                appContext = appContext,
                workerClass = SynchronizePlantixIdWorker::class.java,
                uniqueWorkName = "SynchronizePlantixIdWorker",
                backoffData = BackoffPolicyData(
                    policy = BackoffPolicy.LINEAR,
                    delay = 10,
                    unit = TimeUnit.SECONDS
                )
            )
        }
    }
}
