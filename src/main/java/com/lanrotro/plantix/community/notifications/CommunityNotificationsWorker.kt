package com.lanrotro.plantix.community.notifications

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkerParameters
import com.lanrotro.plantix.core.community.CommunityNotificationsHandler
import com.lanrotro.plantix.worker.scheduleUniqueWorkerOneTime
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit

/** Shows the stored, unseen community notifications through the handler (their posts, comments and profiles fetched). */
@HiltWorker
class CommunityNotificationsWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val communityNotificationsHandler: CommunityNotificationsHandler,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        communityNotificationsHandler.showUnseenNotifications()
        return Result.success()
    }

    companion object {
        /** 15 seconds later with a network; pushes that arrive before the run share it (KEEP), as it shows every unseen one. */
        fun schedule(context: Context) = scheduleUniqueWorkerOneTime(
            appContext = context,
            workerClass = CommunityNotificationsWorker::class.java,
            existingWorkPolicy = ExistingWorkPolicy.KEEP,
            uniqueWorkName = "CommunityNotificationsWorker",
            initialDelay = TimeUnit.SECONDS.toMillis(15),
        )
    }
}
