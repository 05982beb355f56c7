/*
 * Inserts one UserFieldEntity into an in-memory Room database, runs UploadUserFieldWorker for its
 * id, and checks the single UserFieldDocument handed to the recording UserFieldAPIService. The
 * worker gets the real FirebaseAuth instance after an anonymous sign-in. That lets the document's
 * firebaseUID be compared with that user's uid. db is closed after each test.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.BuildInformationImpl
import com.lanrotro.plantix.data.api.UserFieldAPIService
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.database.room.entities.UserFieldEntity
import com.lanrotro.plantix.data.firebase.firestore.api.documents.UserFieldDocument
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.tracking.util.HashUtil
import com.lanrotro.plantix.worker.testWorkerParameters
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadUserFieldWorkerTest {

    private val app: Context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val documents = mutableListOf<UserFieldDocument>()
    /**
     * Every createOrUpdate call succeeds and records its document.
     */
    private val api = object : UserFieldAPIService {
        override suspend fun createOrUpdate(document: UserFieldDocument): Resource<Unit> = Success(Unit).also { documents.add(document) }
    }

    @After
    fun close() = db.close()

    @Test
    fun theStoredFieldIsUploadedForTheSignedInUser() = runBlocking {
        val appSettings = AppSettingsImpl(app)
        val uid = FirebaseAuth.getInstance().signInAnonymously().result.user!!.uid
        // Three corner points. The document must keep them in this order.
        val outline = listOf(LatLng(1.0, 2.0), LatLng(1.0, 3.0), LatLng(2.0, 3.0))
        // The row is given crop MANGO and preset p-9. The document is expected to carry cropKey
        // "MANGO", presetFieldId "p-9" and isNoCropOptionSelected false.
        db.fieldDao().insertUserField(
            UserFieldEntity(id = "f-1", presetFieldId = "p-9", crop = Crop.MANGO, address = null, locality = null, name = "North", sizeInHectare = 0.5, outline = outline)
        )

        // ARG_FIELD_ID selects the row just inserted.
        val worker = UploadUserFieldWorker(
            app, testWorkerParameters(workDataOf("ARG_FIELD_ID" to "f-1")), db.fieldDao(), api, appSettings, BuildInformationImpl(), FirebaseAuth.getInstance()
        )

        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        val document = documents.single()
        // The document's outline points are rebuilt as LatLng one by one, so they compare equal to
        // outline.
        assertEquals(
            listOf("f-1", uid, HashUtil.hashUserId(appSettings.userId), "p-9", "MANGO", false, outline),
            listOf(document.fieldId, document.firebaseUID, document.hashedUserId, document.presetFieldId, document.cropKey,
                document.isNoCropOptionSelected, document.outline.map { LatLng(it.latitude, it.longitude) })
        )
    }
}
