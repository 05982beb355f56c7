/*
 * Checks that the WorkerFactory from App's WorkManager configuration can build each listed worker
 * class from its name, as WorkManager does for an enqueued request. It runs under AppStartRunner
 * with the real App, so the configuration is the one the app itself provides. Every class whose
 * build throws, yields null or yields an instance of another class is collected. The test expects
 * that list to be empty, so one run reports all unbuildable workers together.
 */
package com.lanrotro.plantix.data.repositories.worker

import androidx.work.workDataOf
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.partner_dukaan.product_request.worker.DukaanCancelAllPendingProductRequestsWorker
import com.lanrotro.plantix.partner_dukaan.product_request.worker.DukaanDeleteProductRequestWorker
import com.lanrotro.plantix.partner_dukaan.product_request.worker.DukaanProductRequestResponseWorker
import com.lanrotro.plantix.partner_dukaan.product_request.worker.DukaanProductRequestTimeoutWorker
import com.lanrotro.plantix.partner_dukaan.product_request.worker.DukaanProductRequestWorker
import com.lanrotro.plantix.repositories.community.FetchCommunityBlockDataWorker
import com.lanrotro.plantix.repositories.community.PopularPostNotificationSendWorker
import com.lanrotro.plantix.repositories.community.ProfileImageUploadWorker
import com.lanrotro.plantix.repositories.community.ProfileUpdateWorker
import com.lanrotro.plantix.repositories.community.PruneUpdateTestWorker
import com.lanrotro.plantix.worker.testWorkerParameters
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class WorkerRegistrationTest {

    /** What WorkManager does with an enqueued request: App's factory builds the worker by its class name. */
    @Test
    fun appsWorkerFactoryBuildsEveryDataWorker() {
        // The cast holds because @Config sets App as the application.
        val app = RuntimeEnvironment.getApplication() as App
        val factory = app.workManagerConfiguration.workerFactory
        // A new worker that App's factory must build has to be added here to be covered.
        val workers = listOf(
            AnonymousSignInWorker::class.java, CreateFarmerEntryWorker::class.java,
            CropAdvisoryEventNotificationWorker::class.java, FetchCommunityProfileWorker::class.java,
            FlagCommunityPostWorker::class.java, FollowCommunityUserWorker::class.java, ImageMetaUploadWorker::class.java,
            ImageUploadWorker::class.java, LinkUserInstallationIdWorker::class.java, LinkUserPhoneNumberWorker::class.java,
            PruneCalculatorCropDataWorker::class.java, SendAdButlerTrackingWorker::class.java,
            SendDosAndDontsInfoWorker::class.java, SendMultipleChoiceFeedbackWorker::class.java,
            SendProductLeadWorker::class.java, SendProductLikeWorker::class.java, SendRatingFeedbackWorker::class.java,
            SendSurveyAnswersWorker::class.java, SynchronizePlantixIdWorker::class.java,
            SynchronizeUserProfileWorker::class.java, UploadUserFieldWorker::class.java,
            FetchCommunityBlockDataWorker::class.java, ProfileImageUploadWorker::class.java,
            ProfileUpdateWorker::class.java, PruneUpdateTestWorker::class.java, PopularPostNotificationSendWorker::class.java,
            DukaanProductRequestWorker::class.java, DukaanProductRequestResponseWorker::class.java,
            DukaanProductRequestTimeoutWorker::class.java, DukaanDeleteProductRequestWorker::class.java,
            DukaanCancelAllPendingProductRequestsWorker::class.java,
        )

        // runCatching turns a thrown exception into null, and null?.javaClass is null. A failed
        // build therefore counts as not built, just like an instance of the wrong class.
        val notBuilt = workers.filter { worker ->
            runCatching {
                // createWorkerWithDefaultFallback first asks the configured factory. If that
                // returns null, it constructs the class by reflection through its (Context,
                // WorkerParameters) constructor.
                factory.createWorkerWithDefaultFallback(app, worker.name, testWorkerParameters(workDataOf()))
            }.getOrNull()?.javaClass != worker
        }
        // Comparing against an empty list makes the failure message name each class that could not
        // be built.
        assertEquals(emptyList<Class<*>>(), notBuilt)
    }
}
