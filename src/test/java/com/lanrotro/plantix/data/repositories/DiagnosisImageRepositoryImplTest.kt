/*
 * Tests how the diagnosis image repository turns the upload API's answer into a result, and which
 * images its gallery lists. The fake API returns whatever answer holds, so each upload in a test
 * can receive a different server response, and its metadata update does nothing. The upload helper
 * stores a local record for a temporary JPEG, uploads it by the returned id and hands back the id
 * with the result.
 */
package com.lanrotro.plantix.data.repositories

import android.app.Application
import android.location.Location
import android.net.Uri
import androidx.room.Room
import com.lanrotro.plantix.BuildInformationImpl
import com.lanrotro.plantix.data.api.UploadAPIService
import com.lanrotro.plantix.data.api.models.diagnosis.DiagnosisError
import com.lanrotro.plantix.data.api.models.diagnosis.DiagnosisImageMetaUpdateRequest
import com.lanrotro.plantix.data.api.models.diagnosis.DiagnosisUploadResponse
import com.lanrotro.plantix.data.api.models.diagnosis.PredictedDiagnoses
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.diagnosis.CropGroupDetected
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageGallery
import com.lanrotro.plantix.domain.diagnosis.PathogenDetected
import com.lanrotro.plantix.domain.diagnosis.QualityIssueDetected
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiagnosisImageRepositoryImplTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Replaced by upload before each call, so the answer the repository sees is the one that
     * helper was given.
     */
    private var answer = DiagnosisUploadResponse()
    private val api = object : UploadAPIService {
        override suspend fun uploadImage(image: MultipartBody.Part, metaData: Map<String, RequestBody>) = answer
        override suspend fun updateMetaData(request: DiagnosisImageMetaUpdateRequest) = Unit
    }
    private val repository = DiagnosisImageRepositoryImpl(app, db.diagnosisImageDao(), api, BuildInformationImpl())

    @After
    fun close() = db.close()

    private fun upload(response: DiagnosisUploadResponse) = runBlocking {
        answer = response
        // A real file with three bytes, so the repository has content behind the URI to send.
        val image = File.createTempFile("plant", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val imageId = repository.insertUpload(
            Uri.fromFile(image), image.name, "user-1", "IN", "en", Location("gps"), null, null, false, "1.0", 1
        )
        // The cast fails the test whenever the upload result is not a Success.
        imageId to (repository.uploadImage(imageId) as Success).data
    }

    @Test
    fun theServersAnswerDecidesTheResultAndWhatTheGalleryShows() = runBlocking {
        // Two crops and no pathogen flag give a crop group result that lists both crops in the
        // server's order.
        val (groupId, group) = upload(DiagnosisUploadResponse(crops = listOf("TOMATO", "POTATO")))
        assertEquals(CropGroupDetected(groupId, listOf(Crop.TOMATO, Crop.POTATO)), group)

        val (pathogenId, pathogen) = upload(
            DiagnosisUploadResponse(
                crops = listOf("TOMATO"),
                isPathogenDetected = true,
                predictedDiagnoses = listOf(PredictedDiagnoses(100123, listOf("a.jpg")), PredictedDiagnoses(100456, emptyList())),
            )
        )
        // With a pathogen flagged, the result names the first predicted diagnosis, 100123, and the
        // single crop. The second prediction, 100456, is not chosen.
        assertEquals(PathogenDetected(pathogenId, Crop.TOMATO, 100123), pathogen)
        // The optical matching image URLs of the chosen prediction are stored and can be fetched
        // by image id and pathogen id.
        assertEquals(listOf("a.jpg"), repository.getDiagnosisImageForConfirmPathogen(pathogenId, 100123)!!.opticalMatchingImageUrls)

        val (_, issue) = upload(DiagnosisUploadResponse(crops = listOf("TOMATO"), errors = listOf(DiagnosisError("BLURRY"))))
        // The error code BLURRY maps to the cause of the same name, while the crop stays as its
        // raw string.
        assertEquals(QualityIssueDetected(QualityIssueDetected.IssueCause.BLURRY, "TOMATO", null), issue)

        // The image with a quality issue is not shown.
        val gallery = repository.getAllDiagnosisImagesForGallery().first().map { it.imageId to it.javaClass }.toSet()
        // Pairing ids with gallery entry classes in a set ignores order. The crop group and
        // pathogen uploads each appear as their matching gallery type.
        assertEquals(
            setOf(groupId to DiagnosisImageGallery.CropGroupDetected::class.java, pathogenId to DiagnosisImageGallery.PathogenDetected::class.java),
            gallery
        )
    }
}
