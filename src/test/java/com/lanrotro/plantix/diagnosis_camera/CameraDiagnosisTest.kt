/*
 * Tests the photo upload path without the camera screen. A CameraViewModel and an
 * ImageUploadWorker are wired by hand to an in-memory Room database and to a repository whose
 * upload API goes to the local server. The first test takes a photo through the view model, then
 * runs the upload worker directly on the stored image id. The second wraps the repository so that
 * its upload fails for good, then checks how the gallery shows the image. The init block runs
 * between the property initializers, so the server is started and WorkManager is set up before the
 * repository is built.
 */
package com.lanrotro.plantix.diagnosis_camera

import android.app.Application
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.os.Looper
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.lanrotro.plantix.BuildInformationImpl
import com.lanrotro.plantix.camera.CapturedImage
import com.lanrotro.plantix.core.ActivityObserver
import com.lanrotro.plantix.core.LocalizedResourcesProviderImpl
import com.lanrotro.plantix.core.diagnosis.DiagnosisNotificationHandler
import com.lanrotro.plantix.data.api.APIClient
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.repositories.DiagnosisImageRepositoryImpl
import com.lanrotro.plantix.data.repositories.worker.ImageUploadWorker
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.data.settings.UserSettingsRepositoryImpl
import com.lanrotro.plantix.domain.app.usecase.GetUserIdUseCase
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageGallery
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageRepository
import com.lanrotro.plantix.domain.diagnosis.ObjectDetected
import com.lanrotro.plantix.domain.diagnosis.usecase.InsertDiagnosisImageUploadUseCase
import com.lanrotro.plantix.domain.diagnosis.usecase.UploadDiagnosisImageUseCase
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.worker.testWorkerParameters
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Uses a plain Application rather than App, so App's own set-up does not run and every dependency
 * below is built in the test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraDiagnosisTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A fresh in-memory database for each test instance. Main-thread queries are allowed because
     * the tests query it directly on their own thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val settings = AppSettingsImpl(app)
    private val buildInfo = BuildInformationImpl()
    /**
     * Every call on this analytics proxy does nothing and returns null.
     */
    private val analytics = Proxy.newProxyInstance(
        AnalyticsService::class.java.classLoader, arrayOf(AnalyticsService::class.java)
    ) { _, _, _ -> null } as AnalyticsService

    /**
     * Kotlin runs this block in declaration order, after analytics and before repository.
     * WorkManager is initialized only when it is not already, as a second initialize call throws.
     */
    init {
        LocalServer.start()
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
    }

    /**
     * The upload API comes from an APIClient whose interceptor passes each request through
     * unchanged.
     */
    private val repository = DiagnosisImageRepositoryImpl(
        app,
        db.diagnosisImageDao(),
        APIClient(buildInfo, { chain -> chain.proceed(chain.request()) }, settings).uploadAPIService,
        buildInfo,
    )

    /**
     * Closes this instance's database and stops the local server after each test.
     */
    @After
    fun close() {
        db.close()
        LocalServer.stop()
    }

    @Test
    fun aTakenPhotoIsStoredSentAndDiagnosedByTheServer() {
        val viewModel = CameraViewModel(
            app, settings, LocationStorage(app),
            InsertDiagnosisImageUploadUseCase(repository, GetUserIdUseCase(settings), UserSettingsRepositoryImpl(settings), buildInfo),
            UploadDiagnosisImageUseCase(repository), analytics, LocalizedResourcesProviderImpl(app, settings),
        )
        // Records every state the view model posts, with null for an absent value; observeForever
        // needs no lifecycle owner.
        val states = mutableListOf<Int?>()
        viewModel.cameraExecutionInfo.observeForever { states.add(it?.state) }

        viewModel.startImageUploadCamera(capturedImage())
        val deadline = System.currentTimeMillis() + 5000
        // Waits up to 5 s, in 20 ms steps with the main looper idled, for state 1 to appear.
        while (1 !in states && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The first three observed states must be null, 0 and 1, in that order.
        assertEquals(listOf(null, 0, 1), states.take(3))

        // The upload the screen started, as WorkManager runs it.
        val imageId = runBlocking { db.diagnosisImageDao().getAllImages().first().single().imageId }
        // The worker is built directly with the stored image id as its input, instead of waiting
        // for WorkManager to run it.
        val worker = ImageUploadWorker(
            app, testWorkerParameters(workDataOf("arg_image_id" to imageId)),
            DiagnosisNotificationHandler(app), ActivityObserver(), analytics, repository,
        )
        // The cast fails the test unless the worker succeeded.
        val result = runBlocking { worker.doWork() } as ListenableWorker.Result.Success
        // The stand-in server's plain answer names no crop.
        assertEquals(ObjectDetected, ImageUploadWorker.mapOutput(result.outputData))
    }

    @Test
    fun anUploadTheServerRefusesForGoodShowsTheImageAsFailedInTheGallery() {
        // Stores an image row for a file photo through the insert use case and returns its id for
        // the worker's input.
        val imageId = runBlocking {
            InsertDiagnosisImageUploadUseCase(repository, GetUserIdUseCase(settings), UserSettingsRepositoryImpl(settings), buildInfo)(
                Uri.parse("file:///photo.jpg"), "photo.jpg", false, Location("test"), null, null
            )
        }
        // The server refuses the upload for good, as with a 4xx answer.
        val refusing = Proxy.newProxyInstance(
            DiagnosisImageRepository::class.java.classLoader, arrayOf(DiagnosisImageRepository::class.java)
        ) { _, method, args ->
            if (method.name == "uploadImage") Failure(FailureType.FATAL) else method.invoke(repository, *args.orEmpty())
        } as DiagnosisImageRepository
        val worker = ImageUploadWorker(
            app, testWorkerParameters(workDataOf("arg_image_id" to imageId)),
            DiagnosisNotificationHandler(app), ActivityObserver(), analytics, refusing,
        )

        // A fatal upload failure ends the work with failure rather than a retry.
        assertEquals(ListenableWorker.Result.failure(), runBlocking { worker.doWork() })
        val gallery = runBlocking { repository.getAllDiagnosisImagesForGallery().first() }
        // The gallery's only image is shown as failed to sync.
        assertTrue(gallery.single() is DiagnosisImageGallery.ImageSyncFailed)
    }

    /**
     * A 4×3 ARGB bitmap compressed to JPEG at quality 80, passed with its size, its bytes and the
     * bitmap itself.
     */
    private fun capturedImage(): CapturedImage {
        val bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }.toByteArray()
        return CapturedImage(4, 3, jpeg, 0, bitmap)
    }
}
