/*
 * Checks the signed-in user's community profile against this app build while the app has an active
 * session, and writes back any corrected fields. doWork collects the first non-loading profile
 * state and hands a successful profile to updateProfile. updateProfile runs updateName and
 * updateVersion, which record corrections in one UserProfileUpdate, and sends that update only
 * when some field changed. A missing profile or an empty name signs the user out. Fatal failures
 * end as success, retryable ones as retry, and any other throwable is logged and rethrown.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.lifecycle.asFlow
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.auth.FirebaseUser
import com.lanrotro.plantix.core.ActivityObserver
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.core.util.StringUtils
import com.lanrotro.plantix.data.exceptions.ZombieFirebaseUserProfileEmptyNameException
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.account.SignedIn
import com.lanrotro.plantix.domain.asResourceFlow
import com.lanrotro.plantix.domain.community.CommunitySettings
import com.lanrotro.plantix.domain.community.CommunityUserRank
import com.lanrotro.plantix.domain.community.UserProfile
import com.lanrotro.plantix.domain.community.UserProfileRepository
import com.lanrotro.plantix.domain.community.UserProfileUpdate
import com.lanrotro.plantix.domain.community.UserRepository
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.worker.scheduleUniqueWorkerOneTime
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * A [CoroutineWorker] that synchronizes the signed-in user's community profile.
 */

@HiltWorker
class SynchronizeUserProfileWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val activityObserver: ActivityObserver,
    private val appSettings: AppSettings,
    private val communitySettings: CommunitySettings,
    private val userRepository: UserRepository,
    private val userProfileRepository: UserProfileRepository,
    private val buildInformation: BuildInformation,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * An inactive session and any auth state other than SignedIn both return success, so
     * WorkManager does not reschedule the work.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            if (!activityObserver.isActiveSession()) {
                // Only synchronize during an active session
                return@withContext Result.success()
            }
            val authState = userRepository.authenticationState
            if (authState is SignedIn) {
                // first skips Loading states, so the result is Success or Failure. When the
                // fallback lambda runs, it signs the user out and yields a FATAL failure. That
                // failure maps to success below, so the work is not retried.
                val profileResult = withContext(Dispatchers.Main) {
                    userProfileRepository.getProfile(appSettings.userId).asResourceFlow {
                        Timber.e(IllegalStateException("UserProfile must not be empty in synchronization."))
                        userRepository.signOut()
                        Failure(FailureType.FATAL)
                    }.first { state -> state !is Loading }
                }
                when (profileResult) {
                    is Success -> {
                        updateProfile(profileResult.data, authState.firebaseUser)
                        Result.success()
                    }

                    is Failure -> when (profileResult.failureType) {
                        FailureType.FATAL -> Result.success()
                        FailureType.RETRY -> Result.retry()
                    }

                    is Loading -> {
                        // Unreachable because the first call filters out Loading. The branch only
                        // keeps the when exhaustive.
                        throw IllegalStateException("Loading not expected here.")
                    }
                }
            } else {
                Timber.e(IllegalStateException("Can't synchronize profile in auth state $authState."))
                Result.success()
            }

        } catch (cancelException: CancellationException) {
            // Cancellation is rethrown before the generic catch, so a cancelled run is not logged
            // as an error.
            throw cancelException
        } catch (t: Throwable) {
            Timber.e(t)
            // The throwable is logged and then propagated, so WorkManager sees the run as failed
            // rather than as a retry.
            throw t
        }
    }

    private suspend fun updateProfile(profile: UserProfile, firebaseUser: FirebaseUser) {
        val profileName = profile.name
        // A null or empty name sends no update and skips the rank step, because the method returns
        // right after sign-out.
        if (profileName.isNullOrEmpty()) {
            Timber.w("Corrupt UserProfile detected. UserProfile has no name. Sign out in order to fix the account state.")
            Timber.e(ZombieFirebaseUserProfileEmptyNameException(firebaseUser))
            userRepository.signOut()
            return
        }
        // The update starts with only the uid. Each helper sets a field only when its value
        // differs, so hasUpdate stays false when nothing changed.
        val profileUpdate = UserProfileUpdate(profile.uid)
        updateName(profileName, profileUpdate)
        updateVersion(profile.appVersion, profileUpdate)
        // updateRank only writes the rank key to local settings and does not touch profileUpdate.
        // The rank is therefore stored even when no update is sent.
        updateRank(profile.rank)
        if (!profileUpdate.hasUpdate()) return

        val resourceFlow = userProfileRepository.updateMyProfile(profileUpdate)
        // Only the first emitted value is read. A failure is logged here but not returned, so
        // doWork still reports success.
        val updateInfo = resourceFlow.asFlow().first()
        if (updateInfo.isFailure) {
            if (updateInfo.throwable != null) {
                Timber.e(updateInfo.throwable)
            } else {
                Timber.e("Could not update user profile in synchronization. An unknown error occurred.")
            }
        }
    }

    private fun updateName(profileName: String, profileUpdate: UserProfileUpdate) {
        // An exact match of "User" is replaced outright. Any other name is changed only if its
        // capitalized form differs from the stored one.
        if (profileName == "User") {
            Timber.w("In UserProfile synchronization name is \"User\". Will rename to valid name User_42.")
            profileUpdate.name = "User_42"
        } else {
            val capitalizedName = StringUtils.capitalize(profileName)
            // Normalize the name to its capitalized form
            if (profileName != capitalizedName) {
                profileUpdate.name = capitalizedName
            }
        }
    }

    private fun updateVersion(lastVersion: String, profileUpdate: UserProfileUpdate) {
        // Update App Version to the current version code
        val lastVersionCode = lastVersion.toIntOrNull() ?: 0
        // An unparsable or empty stored version becomes 0, so it is overwritten by any nonzero
        // versionCode. For example, a stored "120" with versionCode 121 sets "121", while a stored
        // "121" leaves the field unset.
        if (buildInformation.versionCode != lastVersionCode) {
            profileUpdate.appVersionCode = buildInformation.versionCode.toString()
        }
    }

    private fun updateRank(rankValue: Double) {
        // The numeric rank is mapped to a CommunityUserRank, and only its key is persisted
        // locally.
        val rank = CommunityUserRank.getRankByValue(rankValue)
        communitySettings.setUserRankKey(rank.key)
    }

    companion object {

        @JvmStatic
        fun schedule(appContext: Context) {
            // Enqueues this worker as unique one-time work through the shared scheduling helper.
            scheduleUniqueWorkerOneTime(appContext, SynchronizeUserProfileWorker::class.java)
        }
    }
}
