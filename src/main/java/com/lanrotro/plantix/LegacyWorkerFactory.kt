/*
 * Creates WorkManager workers whose constructors need more than the context and parameters, by
 * matching the requested class name against three worker classes. Each dependency is held as a
 * Provider, and get() is called only inside the matching branch, so building the factory resolves
 * none of them and a worker resolves only its own.
 */
package com.lanrotro.plantix

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.core.NotificationChannels
import com.lanrotro.plantix.core.community.PopularPostNotificationHandler
import com.lanrotro.plantix.data.repositories.worker.ImageMetaUploadWorker
import com.lanrotro.plantix.domain.community.usecase.IsPopularPostNotificationsRemoteEnabledUseCase
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageRepository
import com.lanrotro.plantix.domain.dukaan.usecase.DeleteProductRequestUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductRequestUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductUseCase
import com.lanrotro.plantix.navigation.DukaanNavigation
import com.lanrotro.plantix.partner_dukaan.product_request.worker.DukaanProductRequestResponseWorker
import com.lanrotro.plantix.repositories.community.PopularPostNotificationSendWorker
import com.lanrotro.plantix.tracking.AnalyticsService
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
    private val getProductUseCase: Provider<GetProductUseCase>,
    private val getProductRequestUseCase: Provider<GetProductRequestUseCase>,
    private val deleteProductRequestUseCase: Provider<DeleteProductRequestUseCase>,
    private val localizedResourcesProvider: Provider<LocalizedResourcesProvider>,
    private val dukaanNavigation: Provider<DukaanNavigation>,
    private val analyticsService: Provider<AnalyticsService>,
) : WorkerFactory() {

    /**
     * WorkManager passes the fully qualified class name it stored when the work was enqueued, and
     * each branch compares it with a worker's Java class name. A worker that is renamed or moved
     * to another package therefore no longer matches work enqueued before the change, and that
     * work falls to the null branch.
     */
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? = when (workerClassName) {
        // The repository is resolved here, when WorkManager creates the worker, not when the
        // factory itself was built.
        ImageMetaUploadWorker::class.java.name ->
            ImageMetaUploadWorker(appContext, workerParameters, diagnosisImageRepository.get())
        // The arguments follow the worker's constructor order: channels, handler, then the
        // remote-enabled use case.
        PopularPostNotificationSendWorker::class.java.name ->
            PopularPostNotificationSendWorker(
                appContext, workerParameters, notificationChannels.get(), popularPostNotificationHandler.get(),
                isPopularPostNotificationsRemoteEnabled.get()
            )
        // The six use cases and services must follow this worker's constructor order. A new
        // constructor parameter also needs a Provider in this factory's constructor and an entry
        // in this list.
        DukaanProductRequestResponseWorker::class.java.name ->
            DukaanProductRequestResponseWorker(
                appContext, workerParameters, getProductUseCase.get(), getProductRequestUseCase.get(),
                deleteProductRequestUseCase.get(), localizedResourcesProvider.get(), dukaanNavigation.get(), analyticsService.get()
            )
        else -> null
    }
}
