/*
 * Gets this device's Firebase installation ID, sends it to the community API, and then records in
 * app settings that the link was made, all as a WorkManager coroutine job on the IO dispatcher.
 * schedule enqueues the job through the shared unique one-time helper. doWork turns I/O and
 * cancellation errors into a retry, and turns any other exception into a logged failure.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.installations.FirebaseInstallations
import com.lanrotro.plantix.data.firebase.CommunityApi
import com.lanrotro.plantix.domain.settings.AppSettings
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
internal class LinkUserInstallationIdWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val communityApi: CommunityApi,
    private val appSettings: AppSettings,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val id = FirebaseInstallations.getInstance().id.await()
            communityApi.linkUserFirebaseInstallationId(id).await()
            // This runs only after the link call completes without throwing, so a failed link
            // leaves the setting unmarked and a retry repeats both steps.
            appSettings.setUserInstallationIdLinked()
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
        @JvmStatic
        fun schedule(context: Context) {
            scheduleUniqueWorkerOneTime(context, LinkUserInstallationIdWorker::class.java)
        }
    }
}
