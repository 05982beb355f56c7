/*
 * Runs CreateFarmerEntryWorker against recording API fakes, a real in-memory Room database seeded
 * with one focus crop, and the real AppSettingsImpl. runWorker builds a fresh database and
 * WorkerParameters on each call, with the FCM token passed in the input data. Each test first sets
 * the language in the settings, then checks what the API received and whether the settings were
 * marked as farmer created. A non-blank language leads to one farmer request and one token
 * registration. A blank language leads to failure with no farmer request.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.data.api.AuthorizationType
import com.lanrotro.plantix.data.api.FarmerAPIService
import com.lanrotro.plantix.data.api.models.farmer.FarmerRequest
import com.lanrotro.plantix.data.api.models.farmer.FcmTokenRequest
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.database.room.entities.FocusCropEntity
import com.lanrotro.plantix.data.repositories.FocusCropRepositoryImpl
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.location.LocationStorage
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateFarmerEntryWorkerTest {

    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * Both lists live on the test instance, and JUnit creates a new instance for each test, so
     * every test starts with them empty.
     */
    private val farmerRequests = mutableListOf<FarmerRequest>()
    private val tokenRequests = mutableListOf<FcmTokenRequest>()
    /**
     * The normal and Dev endpoints record into the same list, so the assertions do not depend on
     * which of the two the worker picks for this build information.
     */
    private val api = object : FarmerAPIService {
        override suspend fun createFarmerRequest(type: AuthorizationType, request: FarmerRequest): Response<Unit> =
            Response.success(Unit).also { farmerRequests.add(request) }
        override suspend fun createFarmerRequestDev(type: AuthorizationType, request: FarmerRequest): Response<Unit> =
            Response.success(Unit).also { farmerRequests.add(request) }
        override suspend fun registerFcmToken(type: AuthorizationType, request: FcmTokenRequest): Response<Unit> =
            Response.success(Unit).also { tokenRequests.add(request) }
        override suspend fun registerFcmTokenDev(type: AuthorizationType, request: FcmTokenRequest): Response<Unit> =
            Response.success(Unit).also { tokenRequests.add(request) }
    }
    /**
     * Fixed build values. The versionName "1.0" is what the expected FarmerRequest carries.
     */
    private val buildInformation = object : BuildInformation {
        override val versionCode = 1
        override val versionName = "1.0"
        override val isDebug = true
        override val flavor = BuildInformation.Flavor.PRODUCTION
        override val buildType = BuildInformation.BuildType.DEBUG
        override val osSdkVersion = 35
    }
    private val appSettings = AppSettingsImpl(app)

    private fun runWorker(): ListenableWorker.Result {
        // allowMainThreadQueries is needed because insertFocusCropSync runs directly on the test
        // thread. The single TOMATO focus crop becomes the ["TOMATO"] list in the request.
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        db.focusCropDao().insertFocusCropSync(FocusCropEntity(Crop.TOMATO, true))
        val executor = Executors.newSingleThreadExecutor()
        // WorkerParameters is built by hand so the input can hold the FCM token under
        // "ARG_FCM_TOKEN". Both updaters throw, so any progress or foreground call from the worker
        // would surface as an exception.
        val params = WorkerParameters(
            UUID.randomUUID(), workDataOf("ARG_FCM_TOKEN" to "token-1"), emptyList(),
            WorkerParameters.RuntimeExtras(), 0, 0, executor, WorkManagerTaskExecutor(executor),
            WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() }
        )
        val worker = CreateFarmerEntryWorker(
            app, params, api, appSettings, LocationStorage(app), FocusCropRepositoryImpl(db.focusCropDao()), buildInformation
        )
        // The database is closed only after doWork has returned, because the worker reads focus
        // crops from it while it runs.
        return runBlocking { worker.doWork() }.also { db.close() }
    }

    @Test
    fun sendsFarmerAndTokenAndMarksTheFarmerCreated() {
        // appSettings wraps the application's settings, so this value is what the worker reads as
        // the farmer's language.
        appSettings.language = "hi"

        assertEquals(ListenableWorker.Result.success(), runWorker())
        // The expected request carries the language "hi", null in its second field, "1.0" from
        // buildInformation and the seeded crop key.
        assertEquals(listOf(FarmerRequest("hi", null, "1.0", listOf("TOMATO"))), farmerRequests)
        assertEquals(listOf(FcmTokenRequest("token-1")), tokenRequests)
        assertTrue(appSettings.isFarmerCreated)
    }

    @Test
    fun aBlankLanguageFailsWithoutRequest() {
        appSettings.language = ""

        // With an empty language the worker returns failure, sends no farmer request and leaves
        // isFarmerCreated false.
        assertEquals(ListenableWorker.Result.failure(), runWorker())
        assertTrue(farmerRequests.isEmpty())
        assertFalse(appSettings.isFarmerCreated)
    }
}
