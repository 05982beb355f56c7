package com.lanrotro.plantix.remote_notification.impl.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsNotificationHandler
import com.lanrotro.plantix.remote_notification.impl.mapper.DosAndDontsEventDataMapper
import com.lanrotro.plantix.worker.scheduleUniqueWorkerOneTime
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Posts the do's-and-don'ts event that a push message carries; the message holds the whole event,
 * so no network is needed.
 */
@HiltWorker
class DosAndDontsNotificationWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val notificationHandler: DosAndDontsNotificationHandler,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val data = inputData.keyValueMap.mapValues { it.value.toString() }
        notificationHandler.sendNotification(DosAndDontsEventDataMapper.mapFromFcmData(data))
        return Result.success()
    }

    companion object {
        internal fun schedule(appContext: Context, eventId: String, data: Map<String, String>) {
            scheduleUniqueWorkerOneTime(
                appContext = appContext,
                workerClass = DosAndDontsNotificationWorker::class.java,
                data = Data.Builder().putAll(data).build(),
                uniqueWorkName = "dos_and_donts_notification_$eventId",
                constraints = null,
            )
        }
    }
}
