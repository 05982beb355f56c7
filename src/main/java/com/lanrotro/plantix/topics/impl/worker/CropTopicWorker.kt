/*
 * Turns one crop topic message into at most one notification. schedule copies the message's
 * key/value pairs and the crop key into the input data of a one-time work request. doWork reads
 * that data back and lets CropTopicPayloadMapper choose the event for the user's admin area,
 * language and country. It then fetches the event image and sends a CropNotification. Of the early
 * returns, only a missing crop key gives failure; every other early return posts nothing and still
 * reports success.
 */
package com.lanrotro.plantix.topics.impl.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.image_download.ImageDownloader
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.navigation.TopicsNavigation
import com.lanrotro.plantix.notification.checkHasNotificationPermission
import com.lanrotro.plantix.topics.impl.notification.CropNotification
import com.lanrotro.plantix.topics.impl.worker.payload.mapper.CropTopicPayloadMapper
import com.lanrotro.plantix.worker.scheduleWorkerOneTime
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Posts the crop calendar event that a crop topic message names for the user's region, in the
 * user's language; nothing is posted when the region has no event or the language no title.
 */
@HiltWorker
class CropTopicWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val appSettings: AppSettings,
    private val locationStorage: LocationStorage,
    private val userSettingsRepository: UserSettingsRepository,
    private val imageDownloader: ImageDownloader,
    private val resourcesProvider: LocalizedResourcesProvider,
    private val topicsNavigation: TopicsNavigation,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // Checked before any input is read: if the setting is off or notification permission is
        // missing, the message is dropped and success ends the work without a retry.
        if (!appSettings.isCropTopicNotificationEnabled || !applicationContext.checkHasNotificationPermission()) {
            return Result.success()
        }
        // schedule always puts this key, so it is absent only in input data that schedule did not
        // build; failure ends the work and nothing is posted.
        val cropKey = inputData.getString(ARG_CROP_KEY) ?: return Result.failure()
        // The whole input data goes to the mapper, crop key included. A null payload means nothing
        // applies to this user and is treated as done, not as an error.
        val payload = CropTopicPayloadMapper.map(
            adminArea = locationStorage.adminArea,
            userLang = userSettingsRepository.getLanguage(),
            userCountry = userSettingsRepository.country,
            inputData = inputData,
        ) ?: return Result.success()
        // A payload without event details, or details without a title, ends the work with success
        // and no notification.
        val details = payload.eventDetails ?: return Result.success()
        val text = details.title ?: return Result.success()
        // The image is fetched before the notification content is built, from the event details'
        // image URL.
        val content = CropNotification.Content(
            eventIdentifier = payload.eventIdentifier,
            cropKey = cropKey,
            text = text,
            image = imageDownloader.download(details.imageUrl),
        )
        CropNotification(resourcesProvider.localizedResources, content, topicsNavigation).send(applicationContext)
        return Result.success()
    }

    companion object {
        private const val ARG_CROP_KEY = "arg_crop_key"

        /**
         * putString runs after putAll, so a message entry named arg_crop_key would be overwritten
         * by the cropKey argument.
         */
        internal fun schedule(appContext: Context, cropKey: String, messageData: Map<String, String>) {
            val data = Data.Builder().putAll(messageData).putString(ARG_CROP_KEY, cropKey).build()
            scheduleWorkerOneTime(appContext, CropTopicWorker::class.java, data)
        }
    }
}
