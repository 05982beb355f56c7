package com.lanrotro.plantix.remote_notification.impl.worker

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.lanrotro.plantix.base.activities.MainStack
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.pathogens.usecase.GetPathogenUseCase
import com.lanrotro.plantix.notification.NotificationIntent
import com.lanrotro.plantix.notification.NotificationUserReaction
import com.lanrotro.plantix.notification.checkHasNotificationPermission
import com.lanrotro.plantix.pathogen.PathogenDetailsActivity
import com.lanrotro.plantix.pathogen.PathogenDetailsArguments
import com.lanrotro.plantix.pathogen.notifications.PathogenAlertNotificationReceiver
import com.lanrotro.plantix.domain.pathogens.PathogenTreatmentType
import com.lanrotro.plantix.remote_notification.impl.mapper.PathogenAlertDataMapper
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.worker.scheduleUniqueWorkerOneTime
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import javax.inject.Provider

/**
 * Posts the pathogen alert that a push message names: the pathogen's name in the title, and a
 * click opens its details over the main screen. The pathogen id is the notification id.
 */
@HiltWorker
class PathogenAlertRemoteNotificationWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val getPathogen: GetPathogenUseCase,
    private val resourcesProvider: LocalizedResourcesProvider,
    private val mainStackBuilder: Provider<MainStack.IntentBuilder>,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        if (!applicationContext.checkHasNotificationPermission()) return Result.success()
        val data = inputData.keyValueMap.mapValues { it.value.toString() }
        val pathogenId = PathogenAlertDataMapper.mapPathogenId(data)
        val crop = PathogenAlertDataMapper.mapCrop(data)
        val pathogen = (getPathogen(pathogenId, crop) as? Success)?.data ?: return Result.retry()

        val resources = resourcesProvider.localizedResources
        val notificationIntent = NotificationIntent(
            applicationContext, PathogenAlertNotificationReceiver::class.java, "pathogen_alert_notification"
        )
        val extras = PathogenAlertNotificationReceiver.buildExtras(pathogenId, crop)
        val arguments = PathogenDetailsArguments(
            pathogenId, "pathogen_alert_notification", PathogenTreatmentType.TREAT_NOW, null, crop
        )
        val clickIntent = notificationIntent.getStartActivityPendingIntent(
            onNotificationAction = NotificationUserReaction.CLICK,
            intent = mainStackBuilder.get().nextIntent(PathogenDetailsActivity.getIntent(applicationContext, arguments)).build(),
            extras = extras,
            requestCode = pathogenId,
        )
        val notification = NotificationCompat.Builder(applicationContext, "pathogen_alert")
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(resources.getString(R.string.notification_pathogen_alert_title, pathogen.name))
            .setContentText(resources.getString(R.string.notification_pathogen_alert_message))
            .setAutoCancel(true)
            .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
            .setContentIntent(clickIntent)
            .setDeleteIntent(notificationIntent.getPendingIntent(NotificationUserReaction.DISMISS, extras))
            .build()
        NotificationManagerCompat.from(applicationContext).notify(pathogenId, notification)
        return Result.success()
    }

    companion object {
        internal fun schedule(appContext: Context, pathogenId: Int, data: Map<String, String>) {
            scheduleUniqueWorkerOneTime(
                appContext = appContext,
                workerClass = PathogenAlertRemoteNotificationWorker::class.java,
                data = Data.Builder().putAll(data).build(),
                uniqueWorkName = "pathogen_alert_notification_$pathogenId",
            )
        }
    }
}
