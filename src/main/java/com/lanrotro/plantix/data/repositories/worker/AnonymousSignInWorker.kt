/*
 * Runs as a WorkManager job that signs in anonymously when Firebase has no current user. It stores
 * the Anonymous state in the user repository and then queues SynchronizePlantixIdWorker. Each
 * caught exception, whether from I/O, cancellation or anything else, turns into a retry. The work
 * ends with success only when someone is already signed in or every step has run.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.domain.account.Anonymous
import com.lanrotro.plantix.domain.community.UserRepository
import com.lanrotro.plantix.worker.scheduleUniqueWorkerOneTime
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Signs a user without account in anonymously, so the app never stays without a Firebase user;
 * the new anonymous user's plantix id is then synchronized with the server.
 */
@HiltWorker
class AnonymousSignInWorker @AssistedInject constructor(
    @Assisted val appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val firebaseAuth: FirebaseAuth,
    private val userRepository: UserRepository,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * The job runs on the IO dispatcher. await suspends until the Firebase sign-in task completes
     * or throws.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Someone signed in meanwhile: nothing to do.
        if (firebaseAuth.currentUser != null) return@withContext Result.success()
        try {
            // If the sign-in result has no user, checkNotNull throws IllegalStateException. The
            // general catch below logs it and retries.
            val user = checkNotNull(firebaseAuth.signInAnonymously().await().user) { "Anonymous sign in gave no user." }
            Timber.i("Anonymous sign in done.")
            // The repository is updated before the sync worker is scheduled, so that worker is
            // only queued once the anonymous user is recorded.
            userRepository.setAuthenticationState(Anonymous(user))
            SynchronizePlantixIdWorker.schedule(appContext)
            Result.success()
        } catch (exception: IOException) {
            // Network errors retry without being logged.
            Result.retry()
        } catch (exception: CancellationException) {
            Result.retry()
        } catch (exception: Exception) {
            // Only this branch logs, and it still retries instead of failing.
            Timber.e(exception)
            Result.retry()
        }
    }

    companion object {
        @JvmStatic
        fun schedule(context: Context) {
            // Enqueues this worker through the shared one-time helper, without input data.
            scheduleUniqueWorkerOneTime(context, AnonymousSignInWorker::class.java)
        }
    }
}
