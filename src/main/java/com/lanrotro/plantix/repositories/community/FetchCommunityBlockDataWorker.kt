/*
 * Refreshes the locally stored community block lists in a background WorkManager job. For a
 * signed-in user, it asks CommunityApi for two lists: the users this profile blocked and the users
 * who blocked it. It waits for both tasks and writes each successful result through
 * CommunityBlockDao. Network-type failures ask WorkManager to retry, other task failures are
 * logged and end as success, and schedule enqueues the job as unique one-time work.
 */
package com.lanrotro.plantix.repositories.community

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseUser
import com.lanrotro.plantix.data.database.room.daos.CommunityBlockDao
import com.lanrotro.plantix.data.firebase.CommunityApi
import com.lanrotro.plantix.domain.account.SignedIn
import com.lanrotro.plantix.domain.community.UserRepository
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.worker.scheduleUniqueWorkerOneTime
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import timber.log.Timber

@HiltWorker
class FetchCommunityBlockDataWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workParams: WorkerParameters,
    val userRepo: UserRepository,
    val appSettings: AppSettings,
    val communityApi: CommunityApi,
    val blockDao: CommunityBlockDao
) : CoroutineWorker(appContext, workParams) {

    override suspend fun doWork(): Result {
        // All work, including the DAO inserts, runs on the IO dispatcher, and the value of the
        // try/catch becomes the Result returned from withContext.
        return withContext(Dispatchers.IO) {
            val authenticationState = userRepo.authenticationState
            Timber.i("Fetching community block data for profile, if user is signed in. State: " + authenticationState.name)
            val authState = authenticationState
            // Any state other than SignedIn ends as success, so nothing is fetched and WorkManager
            // does not retry.
            if (authState !is SignedIn) {
                return@withContext Result.success()
            }
            val signedInFirebaseUser = authState.firebaseUser

            // The stored appSettings.userId is used as the profile id for both requests, and both
            // tasks are started before either is awaited, so they run concurrently.
            val communityProfileId = appSettings.userId
            val listOfBlockedUsersTask = communityApi.getListOfBlockedUsers(communityProfileId)
            val listOfUsersBlockedByTask = communityApi.getListOfUsersBlockedBy(communityProfileId)
            try {
                // Waits until both tasks are done before either result is read, since a Task's
                // result can only be read once it has completed.
                Tasks.whenAll(listOfBlockedUsersTask, listOfUsersBlockedByTask).await()
                if (listOfBlockedUsersTask.isSuccessful) {
                    blockDao.insertBlockedUsers(listOfBlockedUsersTask.result)
                }
                if (listOfUsersBlockedByTask.isSuccessful) {
                    blockDao.insertBlockedByUsers(listOfUsersBlockedByTask.result)
                }
                Timber.i("Community block data fetched and updated.")
                Result.success()
            } catch (exception: IOException) {
                Result.retry()
            } catch (cancelledException: CancellationException) {
                Result.retry()
            } catch (exception: ExecutionException) {
                // A network cause, either IOException or FirebaseNetworkException, gets a retry.
                // Any other cause is treated as final: the user's sign-in details are logged, the
                // exception is reported wrapped, and the job ends as success so it is not run
                // again.
                if (exception.cause is IOException || exception.cause is FirebaseNetworkException) {
                    return@withContext Result.retry()
                }
                logUserDataOnPermissionDenial(signedInFirebaseUser)
                Timber.e(CommunityBlockFetchPermissionDeniedException(exception))
                Result.success()
            } catch (exception: Exception) {
                Timber.e(exception)
                Result.failure()
            }
        }
    }

    /**
     * Logs only the provider ids and the anonymous and email-verified flags of the user, not the
     * user's identity.
     */
    fun logUserDataOnPermissionDenial(firebaseUser: FirebaseUser) {
        val providers = firebaseUser.providerData
            .map { it.providerId }
        val firebaseUserInfo =
            "LogOnPermissionDenial: " +
                    "User.providers = " + providers +
                    ", isAnonymous: " + firebaseUser.isAnonymous +
                    ", isEmailVerified: " + firebaseUser.isEmailVerified
        Timber.i(firebaseUserInfo)
    }

    /**
     * Keeps the original exception as its cause, so the reported error has its own type while the
     * underlying failure and its stack stay attached.
     */
    class CommunityBlockFetchPermissionDeniedException(throwable: Throwable) : Exception(throwable)

    companion object {
        @JvmStatic
        fun schedule(context: Context) {
            scheduleUniqueWorkerOneTime(
                context, FetchCommunityBlockDataWorker::class.java, initialDelay = 1000
            )
        }
    }
}
