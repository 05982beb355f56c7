/*
 * Shows a popular-post notification from a WorkManager job that starts after a random delay.
 * schedule builds a one-time request that needs a connected network and backs off exponentially
 * from 30 seconds. It then enqueues the request as unique work that replaces any pending request
 * of the same name. When the job runs, doWork shows the notification only if both the remote flag
 * and the notification channel are enabled.
 */
package com.lanrotro.plantix.repositories.community

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.lanrotro.plantix.core.NotificationChannels
import com.lanrotro.plantix.core.community.PopularPostNotificationHandler
import com.lanrotro.plantix.domain.community.usecase.IsPopularPostNotificationsRemoteEnabledUseCase
import java.util.concurrent.CancellationException
import java.util.concurrent.ThreadLocalRandom
import java.util.concurrent.TimeUnit
import timber.log.Timber

class PopularPostNotificationSendWorker(
    val appContext: Context,
    val workerParams: WorkerParameters,
    val notificationChannels: NotificationChannels,
    val popularPostNotificationHandler: PopularPostNotificationHandler,
    val isRemoteEnabled: IsPopularPostNotificationsRemoteEnabledUseCase
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        return try {
            // isRemoteEnabled is checked first, so the channel is only queried when the remote
            // flag is on; if either check is off, the job still ends as success.
            if (
                isRemoteEnabled()
                && notificationChannels.isChannelEnabled("comm_notification_popular")
            ) {
                popularPostNotificationHandler.showPopularPostNotification()
            }
            Result.success()
        } catch (e: Throwable) {
            // Cancellation is rethrown without logging, and any other error is logged before being
            // rethrown, so in both cases the error leaves doWork instead of becoming a Result.
            if (e is CancellationException) {
                throw e
            } else {
                Timber.e(e)
                throw e
            }
        }
    }

    companion object {
        fun schedule(appContext: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val request = OneTimeWorkRequest.Builder(PopularPostNotificationSendWorker::class.java)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                .setInitialDelay(
                    getRandomDelay(),
                    TimeUnit.MINUTES
                )
                .build()
            WorkManager.getInstance(appContext)
                .enqueueUniqueWork(
                    "popular_post_send_worker",
                    ExistingWorkPolicy.REPLACE,
                    request
                )
        }

        /**
         * The upper bound of nextLong is exclusive, so the delay is 0 to 15 minutes; for example,
         * a draw of 7 lets the job run after 7 minutes, once the network constraint holds.
         */
        fun getRandomDelay(): Long = ThreadLocalRandom.current().nextLong(0, 16)

    }
}
