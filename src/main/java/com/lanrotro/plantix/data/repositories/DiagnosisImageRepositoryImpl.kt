/*
 * Keeps diagnosis images as rows whose integer diagnosisState code decides which read methods and
 * gallery entries apply to them. insertUpload creates a row in the in-sync state and returns its
 * local id. startImageUpload schedules ImageUploadWorker and turns its WorkInfo into upload
 * states. uploadImage sends the stored file with its metadata to UploadAPIService, and storeResult
 * classifies the reply and writes it back. A user's crop or pathogen choice updates the row and
 * schedules ImageMetaUploadWorker, while uploadMetaData sends the chosen crop and pathogen to the
 * server. Delayed deletions are coroutine jobs kept per image id so they can be restarted or
 * cancelled.
 */
package com.lanrotro.plantix.data.repositories

import android.app.Application
import android.location.Location
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.work.WorkInfo
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.core.util.ConnectivityUtils
import com.lanrotro.plantix.data.api.UploadAPIService
import com.lanrotro.plantix.data.api.models.diagnosis.Diagnosis.UploadRequest
import com.lanrotro.plantix.data.api.models.diagnosis.DiagnosisImageMetaUpdateRequest
import com.lanrotro.plantix.data.api.models.diagnosis.DiagnosisUploadResponse
import com.lanrotro.plantix.data.database.room.daos.DiagnosisImageDao
import com.lanrotro.plantix.data.database.room.entities.DiagnosisImageEntity
import com.lanrotro.plantix.data.database.room.entities.DiagnosisPathogenEntity
import com.lanrotro.plantix.data.repositories.worker.ImageMetaUploadWorker
import com.lanrotro.plantix.data.repositories.worker.ImageUploadWorker
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.diagnosis.CropDetected
import com.lanrotro.plantix.domain.diagnosis.CropGroupDetected
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageConfirmPathogen
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageCropDetected
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageCropGroupDetected
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageDetectionResult
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageGallery
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImagePathogenDetected
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageRepository
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageUploadState
import com.lanrotro.plantix.domain.diagnosis.DiagnosisPathogen
import com.lanrotro.plantix.domain.diagnosis.Enqueued
import com.lanrotro.plantix.domain.diagnosis.Failed
import com.lanrotro.plantix.domain.diagnosis.ObjectDetected
import com.lanrotro.plantix.domain.diagnosis.PathogenDetected
import com.lanrotro.plantix.domain.diagnosis.QualityIssueDetected
import com.lanrotro.plantix.domain.diagnosis.Running
import com.lanrotro.plantix.domain.diagnosis.Succeeded
import com.lanrotro.plantix.domain.diagnosis.VirusVectorMapping
import java.io.IOException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

/**
 * Diagnosis images: stored in the diagnosis_image table, sent to the diagnosis server by
 * ImageUploadWorker and updated with its result.
 */
@Singleton
class DiagnosisImageRepositoryImpl @Inject constructor(
    private val application: Application,
    private val diagnosisImageDao: DiagnosisImageDao,
    private val uploadAPIService: UploadAPIService,
    private val buildInformation: BuildInformation,
) : DiagnosisImageRepository {

    /**
     * The scope for delayed deletions runs on the IO dispatcher. The SupervisorJob stops one
     * failing deletion from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Holds at most one pending deletion job per image id.
     */
    private val delayedDeletions = ConcurrentHashMap<String, Job>()

    override suspend fun insertUpload(
        imageUri: Uri,
        fileName: String,
        userId: String,
        country: String,
        language: String,
        location: Location,
        adminArea: String?,
        subAdminArea: String?,
        isFromGallery: Boolean,
        versionName: String,
        versionCode: Int,
    ): String {
        // This random id is the local row key returned to the caller. The session id below is a
        // separate random value.
        val imageId = UUID.randomUUID().toString()
        // The row starts in STATE_IN_SYNC with no crop, pathogen or server id; storeResult fills
        // these in later.
        diagnosisImageDao.insert(
            DiagnosisImageEntity(
                imageId = imageId,
                imageUri = imageUri,
                diagnosisState = STATE_IN_SYNC,
                isSelectedByUser = false,
                detectedPathogenId = null,
                detectedCrop = null,
                cropGroupCrops = null,
                showBookingReminder = false,
                bookingReminderRetailerId = null,
                userId = userId,
                userCountry = country,
                userLanguage = language,
                deviceCountry = Locale.getDefault().country,
                imageSessionId = UUID.randomUUID().toString(),
                fileName = fileName,
                isFromGallery = isFromGallery,
                appVersionName = versionName,
                appVersion = versionCode,
                latitude = location.latitude,
                longitude = location.longitude,
                altitude = location.altitude,
                accuracy = location.accuracy,
                provider = location.provider ?: "",
                createdAt = System.currentTimeMillis(),
                serverId = null,
                locationTime = location.time,
                adminArea = adminArea,
                subAdminArea = subAdminArea,
            )
        )
        return imageId
    }

    /**
     * Work info of null (none yet), ENQUEUED and BLOCKED all show as Enqueued, and CANCELLED is
     * reported as Failed just like FAILED.
     */
    override fun startImageUpload(imageId: String): LiveData<DiagnosisImageUploadState> =
        ImageUploadWorker.schedule(application, imageId).map { workInfo: WorkInfo? ->
            when (workInfo?.state) {
                null, WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED -> Enqueued
                WorkInfo.State.RUNNING -> Running
                // The worker's output data is turned into the detection result by
                // ImageUploadWorker.mapOutput.
                WorkInfo.State.SUCCEEDED -> Succeeded(ImageUploadWorker.mapOutput(workInfo.outputData))
                WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> Failed
            }
        }

    override suspend fun uploadImage(imageId: String): Resource<out DiagnosisImageDetectionResult> {
        // A missing row gives FATAL, since retrying cannot help.
        val image = diagnosisImageDao.getImage(imageId) ?: return Failure(FailureType.FATAL)
        val response = try {
            val bytes = withContext(Dispatchers.IO) {
                // The whole file is read into memory. A null stream leads to a FATAL failure
                // below.
                application.contentResolver.openInputStream(image.imageUri)?.use { it.readBytes() }
            } ?: return Failure(FailureType.FATAL)
            // The file is always declared as image/jpeg, under the part name UploadRequest.IMAGE.
            val imagePart = MultipartBody.Part.createFormData(
                UploadRequest.IMAGE,
                image.fileName,
                bytes.toRequestBody("image/jpeg".toMediaType())
            )
            uploadAPIService.uploadImage(imagePart, metaData(image))
        } catch (e: IOException) {
            return Failure(FailureType.RETRY)
        } catch (e: HttpException) {
            // Server errors are retried and client errors are not. For example, 503 gives RETRY
            // and 404 gives FATAL.
            return Failure(if (e.code() >= 500) FailureType.RETRY else FailureType.FATAL)
        }
        // The result is written to the database before Success is returned.
        return Success(storeResult(imageId, response))
    }

    /**
     * Each value is sent as a text/plain part. A null location time becomes "0" and null admin
     * areas become empty strings.
     */
    private fun metaData(image: DiagnosisImageEntity): Map<String, RequestBody> = mapOf(
        UploadRequest.USER_ID to image.userId,
        UploadRequest.APPLICATION_ID to application.packageName,
        UploadRequest.LOCATION_LATITUDE to image.latitude.toString(),
        UploadRequest.LOCATION_LONGITUDE to image.longitude.toString(),
        UploadRequest.LOCATION_ALTITUDE to image.altitude.toString(),
        UploadRequest.LOCATION_TIMESTAMP to (image.locationTime ?: 0L).toString(),
        UploadRequest.LOCATION_ADMIN_AREA_1 to (image.adminArea ?: ""),
        UploadRequest.LOCATION_ADMIN_AREA_2 to (image.subAdminArea ?: ""),
        UploadRequest.LOCATION_ACCURACY to image.accuracy.toString(),
        UploadRequest.LOCATION_PROVIDER to image.provider,
        UploadRequest.USER_COUNTRY to image.userCountry,
        UploadRequest.NETWORK_TYPE to ConnectivityUtils.getConnectionType(application),
        UploadRequest.CREATED_AT to image.createdAt.toString(),
        UploadRequest.IS_FROM_GALLERY to image.isFromGallery.toString(),
        UploadRequest.BUILD_CONFIG to buildInformation.flavor.flavorName,
        UploadRequest.VERSION_CODE to image.appVersion.toString(),
        UploadRequest.VERSION_NAME to image.appVersionName,
    ).mapValues { it.value.toRequestBody("text/plain".toMediaType()) }

    /**
     * Errors make a quality issue, no crop an object, several crops a crop group, and one crop a
     * crop or, with a detected diagnosis, a pathogen.
     */
    private suspend fun storeResult(imageId: String, response: DiagnosisUploadResponse): DiagnosisImageDetectionResult {
        // Crop keys unknown to Crop are dropped. If the server returns two keys and only one is
        // known, crops has one element while response.crops still has two, and the outcome is a
        // single crop.
        val crops = response.crops.filter { Crop.contains(it) }.map { Crop.fromKey(it) }
        // Pathogen rows keep the server's order. Only the first can be marked matching, and only
        // when the server flags a detected pathogen.
        val pathogens = response.predictedDiagnoses.mapIndexed { index, diagnosis ->
            DiagnosisPathogenEntity(
                id = 0,
                imageId = imageId,
                pathogenId = diagnosis.pathogenId,
                order = index,
                opticalMatchingImageUrls = diagnosis.imageReferences,
                isMatching = index == 0 && response.isPathogenDetected,
            )
        }
        // The branches are tried in order, so server errors win even when crops are present. A
        // non-empty crop list whose keys are all unknown becomes a quality issue carrying the
        // first raw key.
        val result = when {
            response.errors.isNotEmpty() -> QualityIssueDetected(
                issue = runCatching { QualityIssueDetected.IssueCause.fromKey(response.errors[0].type) }
                    .getOrDefault(QualityIssueDetected.IssueCause.BAD_IMAGE),
                cropKey = response.crops.firstOrNull() ?: Crop.ADDITIONAL.key,
                exampleImageUrl = response.imageFeedback?.exampleImageUrls?.firstOrNull(),
            )
            response.crops.isEmpty() -> ObjectDetected
            crops.isEmpty() -> QualityIssueDetected(
                issue = QualityIssueDetected.IssueCause.ADDITIONAL,
                cropKey = response.crops[0],
                exampleImageUrl = null,
            )
            crops.size > 1 -> CropGroupDetected(imageId, crops)
            // A pathogen result needs both the server flag and at least one prediction; otherwise
            // the single crop is reported as a plain crop.
            response.isPathogenDetected && pathogens.isNotEmpty() ->
                PathogenDetected(imageId, crops[0], pathogens[0].pathogenId)
            else -> CropDetected(imageId, crops[0])
        }
        // Only crop-group, crop and pathogen results store crop data and the server's image id.
        // Quality-issue and object results change only the state.
        when (result) {
            is CropGroupDetected -> diagnosisImageDao.updateResult(
                imageId, STATE_CROP_GROUP_DETECTED, crops.joinToString(",") { it.key }, null, null, response.imageId
            )
            is CropDetected -> diagnosisImageDao.updateResult(
                imageId, STATE_CROP_DETECTED, null, result.crop, null, response.imageId
            )
            is PathogenDetected -> diagnosisImageDao.updateResult(
                imageId, STATE_PATHOGEN_DETECTED, null, result.crop, result.pathogenId, response.imageId
            )
            is QualityIssueDetected -> diagnosisImageDao.updateState(imageId, STATE_QUALITY_ISSUE_DETECTED)
            ObjectDetected -> diagnosisImageDao.updateState(imageId, STATE_OBJECT_DETECTED)
        }
        // Pathogen rows are replaced for every outcome, including quality issues and objects.
        diagnosisImageDao.replacePathogens(imageId, pathogens)
        return result
    }

    override suspend fun uploadMetaData(imageId: String): Resource<Unit> {
        val image = diagnosisImageDao.getImage(imageId) ?: return Failure(FailureType.FATAL)
        return try {
            // The server id is preferred; before a server id exists, the local id is sent instead.
            uploadAPIService.updateMetaData(
                DiagnosisImageMetaUpdateRequest(
                    imageId = image.serverId ?: imageId,
                    cropKey = image.detectedCrop?.key,
                    pathogenId = image.detectedPathogenId,
                )
            )
            Success(Unit)
        } catch (e: IOException) {
            Failure(FailureType.RETRY)
        } catch (e: HttpException) {
            // Failures map as in uploadImage: 5xx gives RETRY and other HTTP codes give FATAL.
            Failure(if (e.code() >= 500) FailureType.RETRY else FailureType.FATAL)
        }
    }

    override suspend fun getDiagnosisImageForCropDetected(imageId: String): DiagnosisImageCropDetected {
        // requireImage and requireNotNull throw IllegalArgumentException when the row or its crop
        // is missing.
        val image = requireImage(imageId)
        return DiagnosisImageCropDetected(
            imageUri = image.imageUri,
            crop = requireNotNull(image.detectedCrop) { "No crop detected for '$imageId'." },
            pathogens = diagnosisImageDao.getPathogens(imageId),
        )
    }

    override suspend fun getDiagnosisImageForCropGroupDetected(imageId: String): DiagnosisImageCropGroupDetected {
        val image = requireImage(imageId)
        return DiagnosisImageCropGroupDetected(
            imageId = imageId,
            imageUri = image.imageUri,
            crops = requireNotNull(image.cropGroupCrops) { "No crop group detected for '$imageId'." },
        )
    }

    override suspend fun getDiagnosisImageForPathogenDetected(imageId: String): DiagnosisImagePathogenDetected {
        val image = requireImage(imageId)
        val crop = requireNotNull(image.detectedCrop) { "No crop detected for '$imageId'." }
        val pathogenId = requireNotNull(image.detectedPathogenId) { "No pathogen detected for '$imageId'." }
        // The vector lookup is done first, but the healthy check below wins, so the healthy id
        // never yields a virus-vector result.
        val vectorPathogenId = VirusVectorMapping.getVectorPathogenId(pathogenId)
        return if (pathogenId == HEALTHY_PATHOGEN_ID) {
            DiagnosisImagePathogenDetected.HealthyDetected(imageId, image.imageUri, crop, image.createdAt, pathogenId)
        } else if (vectorPathogenId != null) {
            DiagnosisImagePathogenDetected.VirusVectorDetected(
                imageId, image.imageUri, crop, image.createdAt, pathogenId, vectorPathogenId
            )
        } else {
            DiagnosisImagePathogenDetected.PathogenDetected(imageId, image.imageUri, crop, image.createdAt, pathogenId)
        }
    }

    override suspend fun getDiagnosisImageForConfirmPathogen(imageId: String, pathogenIndex: Int): DiagnosisImageConfirmPathogen? {
        val image = diagnosisImageDao.getImage(imageId) ?: return null
        val crop = image.detectedCrop ?: return null
        // pathogenIndex is compared with each row's pathogenId, not with its order or list
        // position.
        val pathogen = diagnosisImageDao.getPathogens(imageId).firstOrNull { it.pathogenId == pathogenIndex } ?: return null
        return DiagnosisImageConfirmPathogen(imageId, image.imageUri, crop, pathogen.opticalMatchingImageUrls)
    }

    override suspend fun delete(imageId: String) = diagnosisImageDao.delete(imageId)

    override suspend fun storeSelectedCrop(imageId: String, crop: Crop) {
        // The user's crop choice sets STATE_CROP_DETECTED, clears the pathogen and passes true.
        // The metadata upload then sends this choice to the server.
        diagnosisImageDao.updateSelection(imageId, STATE_CROP_DETECTED, crop, null, true)
        ImageMetaUploadWorker.schedule(application, imageId)
    }

    override suspend fun storeSelectedPathogen(imageId: String, pathogenIndex: Int, isConfirmed: Boolean) {
        val image = requireImage(imageId)
        // first throws NoSuchElementException when no stored pathogen has this id. A missing image
        // fails earlier in requireImage.
        val pathogen = diagnosisImageDao.getPathogens(imageId).first { it.pathogenId == pathogenIndex }
        diagnosisImageDao.updateSelection(
            imageId, STATE_PATHOGEN_DETECTED, image.detectedCrop, pathogen.pathogenId, isConfirmed
        )
        ImageMetaUploadWorker.schedule(application, imageId)
    }

    override suspend fun setImageInSync(imageId: String) = diagnosisImageDao.updateState(imageId, STATE_IN_SYNC)

    override suspend fun setImageSyncFailed(imageId: String) = diagnosisImageDao.updateState(imageId, STATE_SYNC_FAILED)

    /**
     * Resets the row to the crop-group state with crop and pathogen cleared and false passed.
     */
    override suspend fun revokeCropDetected(imageId: String) =
        diagnosisImageDao.updateSelection(imageId, STATE_CROP_GROUP_DETECTED, null, null, false)

    override suspend fun getDiagnosisPathogen(imageId: String, pathogenIndex: Int): DiagnosisPathogen? =
        diagnosisImageDao.getPathogens(imageId).firstOrNull { it.pathogenId == pathogenIndex }

    /**
     * Images of older versions are not in this table.
     */
    override suspend fun isLegacyDiagnosisImage(imageId: String): Boolean = diagnosisImageDao.getImage(imageId) == null

    /**
     * Rows that toGalleryImage maps to null are left out of the list.
     */
    override fun getAllDiagnosisImagesForGallery(): Flow<List<DiagnosisImageGallery>> =
        diagnosisImageDao.getAllImages().map { images -> images.mapNotNull(::toGalleryImage) }

    /**
     * Limited to rows in DETECTED_STATES, with maxItems passed on to the DAO query.
     */
    override fun getLastDetectedDiagnosisImagesForGallery(maxItems: Int): Flow<List<DiagnosisImageGallery>> =
        diagnosisImageDao.getLastImagesInStates(DETECTED_STATES, maxItems)
            .map { images -> images.mapNotNull(::toGalleryImage) }

    /** An image not yet uploaded has a blank server id, which the diagnosis survey takes as "no survey". */
    override suspend fun getImageServerId(imageId: String): String = requireImage(imageId).serverId.orEmpty()

    /**
     * A new call for the same image cancels the pending job and restarts the timer. For example,
     * calling with 5000, then again 3000 ms later, deletes 5000 ms after the second call. The job
     * removes its own entry once the row is deleted.
     */
    override fun deleteDelayed(imageId: String, delay: Long) {
        delayedDeletions.remove(imageId)?.cancel()
        delayedDeletions[imageId] = scope.launch {
            delay(delay)
            diagnosisImageDao.delete(imageId)
            delayedDeletions.remove(imageId)
        }
    }

    override fun cancelDelayedDeletion(imageId: String) {
        // Cancelling keeps the row; once the deletion has run, this does nothing.
        delayedDeletions.remove(imageId)?.cancel()
    }

    override suspend fun getImageCountWithSuccessDiagnosisState(): Int =
        diagnosisImageDao.countImagesInStates(DETECTED_STATES)

    private suspend fun requireImage(imageId: String): DiagnosisImageEntity =
        requireNotNull(diagnosisImageDao.getImage(imageId)) { "No diagnosis image '$imageId'." }

    /**
     * Images that were not diagnosed (quality issue, object) are not shown.
     */
    private fun toGalleryImage(image: DiagnosisImageEntity): DiagnosisImageGallery? = with(image) {
        // A crop-detected row without a crop, or a pathogen-detected row missing its crop or
        // pathogen id, is also mapped to null.
        when (diagnosisState) {
            STATE_IN_SYNC -> DiagnosisImageGallery.ImageInSync(imageId, imageUri, createdAt, imageSessionId)
            STATE_SYNC_FAILED -> DiagnosisImageGallery.ImageSyncFailed(imageId, imageUri, createdAt, imageSessionId)
            STATE_CROP_GROUP_DETECTED -> DiagnosisImageGallery.CropGroupDetected(imageId, imageUri, createdAt, imageSessionId)
            STATE_CROP_DETECTED -> detectedCrop?.let {
                DiagnosisImageGallery.CropDetected(imageId, imageUri, createdAt, imageSessionId, it)
            }
            STATE_PATHOGEN_DETECTED -> detectedCrop?.let { crop ->
                detectedPathogenId?.let {
                    DiagnosisImageGallery.PathogenDetected(imageId, imageUri, createdAt, imageSessionId, it, crop)
                }
            }
            else -> null
        }
    }

    companion object {
        /**
         * These codes are what the diagnosisState column holds. Only the failed state is negative.
         */
        private const val STATE_SYNC_FAILED = -1
        private const val STATE_IN_SYNC = 0
        private const val STATE_CROP_GROUP_DETECTED = 1
        private const val STATE_CROP_DETECTED = 2
        private const val STATE_PATHOGEN_DETECTED = 3
        private const val STATE_QUALITY_ISSUE_DETECTED = 4
        private const val STATE_OBJECT_DETECTED = 5
        /** The pathogen a healthy crop is diagnosed as. */
        private const val HEALTHY_PATHOGEN_ID = 999999
        /**
         * These three states count as a successful diagnosis, both for the recent-images gallery
         * and for getImageCountWithSuccessDiagnosisState.
         */
        private val DETECTED_STATES = listOf(STATE_CROP_GROUP_DETECTED, STATE_CROP_DETECTED, STATE_PATHOGEN_DETECTED)
    }
}
