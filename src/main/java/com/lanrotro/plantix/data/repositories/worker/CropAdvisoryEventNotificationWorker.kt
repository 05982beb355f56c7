/*
 * Runs as a daily periodic job that posts crop advisory event notifications. For each advisory
 * with a sowing date, it computes how many whole days have passed since the advisory's start. The
 * start is the sowing date moved back by the length of the pre-seedling stage. It then notifies
 * every event whose start day equals that count. Tapping a notification opens the app's launch
 * intent when one exists. If crop topic notifications are off, the job does nothing and still
 * reports success.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.lanrotro.plantix.core.advisory.CropAdvisoryConfig
import com.lanrotro.plantix.data.database.room.daos.CropAdvisoryDao
import com.lanrotro.plantix.domain.crop_advisory.CropStage
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.res.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit

/**
 * Once a day: one notification per advisory event that starts today, for each crop with a sowing
 * date, while the user keeps crop notifications on.
 */
@HiltWorker
class CropAdvisoryEventNotificationWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val cropAdvisoryDao: CropAdvisoryDao,
    private val appSettings: AppSettings,
) : CoroutineWorker(appContext, workerParams) {

    @SuppressLint("MissingPermission")
    override suspend fun doWork(): Result {
        if (!appSettings.isCropTopicNotificationEnabled) return Result.success()
        val manager = NotificationManagerCompat.from(applicationContext)
        val launchIntent = applicationContext.packageManager.getLaunchIntentForPackage(applicationContext.packageName)
        // The !! below relies on this query returning only advisories whose sowingDate is set. A
        // null sowingDate would throw and fail this run.
        for (advisory in cropAdvisoryDao.getAdvisoriesWithSowingDate()) {
            val stages = cropAdvisoryDao.getAdvisoryStages(advisory.crop.key)
            // Day 0 lies before the sowing date by the pre-seedling stage's days.
            val preSeedlingDays = stages.firstOrNull { it.name == CropStage.PRE_SEEDLING.key }?.durationInDays ?: 0
            // Example: the sowing date is day S and pre-seedling lasts 10 days, so the start is S
            // minus 10 days. Without that stage, the start is the sowing date.
            val startMillis = advisory.sowingDate!!.time - TimeUnit.DAYS.toMillis(preSeedlingDays.toLong())
            // Whole days since the start, truncated. Example: 10 days before sowing plus 3.5 days
            // after sowing gives 13.5, which becomes 13. Half a day before the start also
            // truncates toward zero and counts as day 0.
            val today = TimeUnit.MILLISECONDS.toDays(CropAdvisoryConfig.getCurrentMilliseconds() - startMillis).toInt()
            for (event in cropAdvisoryDao.getEventsStartingOn(advisory.crop.key, today)) {
                val builder = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
                    .setSmallIcon(R.drawable.notification_icon)
                    .setContentTitle(event.title)
                    .setContentText(applicationContext.getString(R.string.guide_notification_group_text))
                    .setAutoCancel(true)
                if (launchIntent != null) {
                    builder.setContentIntent(
                        PendingIntent.getActivity(applicationContext, event.id + 301, launchIntent, PendingIntent.FLAG_IMMUTABLE)
                    )
                }
                // The notification id matches the pending intent's request code. Posting the same
                // event again replaces its earlier notification instead of adding another.
                manager.notify(event.id + 301, builder.build())
            }
        }
        return Result.success()
    }

    companion object {
        private const val CHANNEL_ID = "crop_calendar_event"

        /**
         * KEEP leaves an already enqueued job of this name in place, so repeated calls do not
         * reset its daily schedule.
         */
        fun schedule(context: Context) {
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                CropAdvisoryEventNotificationWorker::class.java.name,
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(CropAdvisoryEventNotificationWorker::class.java, 1, TimeUnit.DAYS).build()
            )
        }
    }
}
