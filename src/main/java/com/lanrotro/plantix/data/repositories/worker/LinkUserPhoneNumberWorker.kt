/*
 * Asks the community API to link the user's phone number, as a WorkManager coroutine job on the IO
 * dispatcher. It reads no input data and stores nothing locally on success. schedule hands this
 * worker class to the shared unique one-time scheduling helper.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.lanrotro.plantix.data.firebase.CommunityApi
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
class LinkUserPhoneNumberWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val communityApi: CommunityApi,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            communityApi.linkUserPhoneNumber().await()
            Result.success()
        } catch (error: IOException) {
            Result.retry()
        } catch (error: CancellationException) {
            Result.retry()
        } catch (e: Exception) { // just do not retry.
            Timber.e(e)
            Result.failure()
        }
    }

    companion object {
        /**
         * Lets Java callers invoke schedule directly on the class.
         */
        @JvmStatic
        fun schedule(context: Context) {
            scheduleUniqueWorkerOneTime(context, LinkUserPhoneNumberWorker::class.java)
        }
    }
}
