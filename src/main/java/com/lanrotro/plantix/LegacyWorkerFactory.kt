package com.lanrotro.plantix

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.lanrotro.plantix.core.NotificationChannels
import com.lanrotro.plantix.core.community.PopularPostNotificationHandler
import com.lanrotro.plantix.data.repositories.worker.ImageMetaUploadWorker
import com.lanrotro.plantix.domain.community.usecase.IsPopularPostNotificationsRemoteEnabledUseCase
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageRepository
import com.lanrotro.plantix.repositories.community.PopularPostNotificationSendWorker
import javax.inject.Inject
import javax.inject.Provider

/**
 * Builds the workers that are not @HiltWorker and need more than (Context, WorkerParameters).
 * Returning null hands any other class name back to WorkManager's default creation.
 */
class LegacyWorkerFactory @Inject constructor(
    private val diagnosisImageRepository: Provider<DiagnosisImageRepository>,
    private val notificationChannels: Provider<NotificationChannels>,
    private val popularPostNotificationHandler: Provider<PopularPostNotificationHandler>,
    private val isPopularPostNotificationsRemoteEnabled: Provider<IsPopularPostNotificationsRemoteEnabledUseCase>,
) : WorkerFactory() {

    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? = when (workerClassName) {
        ImageMetaUploadWorker::class.java.name ->
            ImageMetaUploadWorker(appContext, workerParameters, diagnosisImageRepository.get())
        PopularPostNotificationSendWorker::class.java.name ->
            PopularPostNotificationSendWorker(
                appContext, workerParameters, notificationChannels.get(), popularPostNotificationHandler.get(),
                isPopularPostNotificationsRemoteEnabled.get()
            )
        else -> null
    }
}
