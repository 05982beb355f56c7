/*
 * Uploads one stored diagnosis image in the background and turns the repository's detection result
 * into analytics events, an optional notification and flat WorkManager output. The companion's
 * schedule enqueues a network-constrained one-time request that carries the image id, and returns
 * LiveData for that request. doWork reads the id, marks the image as syncing, uploads it, and on
 * success encodes the result with the private mapOutput. Callers decode the finished WorkInfo
 * output with the companion mapOutput, which reads the same keys and state numbers, so the encoder
 * and the decoder must change together.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.lanrotro.plantix.core.ActivityObserver
import com.lanrotro.plantix.core.diagnosis.CropDetectedNotification
import com.lanrotro.plantix.core.diagnosis.CropGroupDetectedNotification
import com.lanrotro.plantix.core.diagnosis.DiagnosisNotification
import com.lanrotro.plantix.core.diagnosis.DiagnosisNotificationHandler
import com.lanrotro.plantix.core.diagnosis.InvalidImageNotification
import com.lanrotro.plantix.core.diagnosis.PathogenDetectedNotification
import com.lanrotro.plantix.data.database.room.converter.CropListConverter
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.diagnosis.CropDetected
import com.lanrotro.plantix.domain.diagnosis.CropGroupDetected
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageDetectionResult
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageRepository
import com.lanrotro.plantix.domain.diagnosis.ObjectDetected
import com.lanrotro.plantix.domain.diagnosis.PathogenDetected
import com.lanrotro.plantix.domain.diagnosis.QualityIssueDetected
import com.lanrotro.plantix.tracking.AnalyticsService
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Hilt's assisted injection builds this worker: WorkManager passes in the context and parameters,
 * and the dependency graph supplies the four services.
 */
@HiltWorker
class ImageUploadWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val diagnosisNotificationHandler: DiagnosisNotificationHandler,
    private val activityObserver: ActivityObserver,
    private val analyticsService: AnalyticsService,
    private val diagnosisImageRepository: DiagnosisImageRepository,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                // A missing id throws here; the catch below logs it and rethrows it, so the
                // repository is never touched.
                val imageId = inputData.getString(ARG_IMAGE_ID)
                    ?: throw IllegalArgumentException("Received null image id.")
                // Marks the image as syncing before the upload. Only the failure branches below
                // change that mark, so an image waiting for a retry stays marked in sync between
                // attempts.
                diagnosisImageRepository.setImageInSync(imageId = imageId)
                // Loading is treated as a broken contract: error() throws an
                // IllegalStateException, which ends in the catch below like any other error.
                when (val result = diagnosisImageRepository.uploadImage(imageId = imageId)) {
                    is Loading -> error("Loading not expected here.")
                    is Failure -> when (result.failureType) {
                        // FATAL gives up at once, with no further attempts and no output data.
                        FailureType.FATAL -> {
                            diagnosisImageRepository.setImageSyncFailed(imageId = imageId)
                            Result.failure()
                        }
                        // runAttemptCount starts at 0 and grows by one with each retry. Runs with
                        // counts 0, 1 and 2 return retry, and the run with count 3 marks the image
                        // failed, so a repeatedly retryable failure is uploaded at most four
                        // times.
                        FailureType.RETRY -> if (runAttemptCount >= 3) {
                            diagnosisImageRepository.setImageSyncFailed(imageId = imageId)
                            Result.failure()
                        } else {
                            Result.retry()
                        }
                    }

                    is Success -> {
                        val diagnosisResult = result.data
                        // Analytics are sent for every successful upload, whether or not a
                        // notification follows.
                        trackAnalytics(diagnosisResult)
                        if (!activityObserver.isCameraActivityRunning) {
                            // Notify only while the camera activity is not running
                            val notification = createDiagnosisNotification(diagnosisResult)
                            diagnosisNotificationHandler.sendNotification(notification)
                        }
                        // The output stores the id read from the input data, not the id carried
                        // inside the result.
                        Result.success(imageId mapOutput diagnosisResult)
                    }
                }
            } catch (t: Throwable) {
                // java.util.concurrent.CancellationException is the JVM type behind coroutine
                // cancellation. Stopped work is therefore rethrown without a log entry, while
                // every other error is logged first. Rethrowing, rather than returning a Result,
                // leaves the error to WorkManager.
                if (t !is CancellationException) Timber.e(t)
                throw t
            }
        }
    }

    /**
     * Encodes a result as flat key-value Data. OUT_STATE holds one state number per result type,
     * and that state decides which other keys are present. Pathogen, crop and crop-group results
     * store the receiver string as the image id. Quality issues store cause, crop key and
     * reference URL but no image id. Object results store only the state.
     */
    private infix fun String.mapOutput(result: DiagnosisImageDetectionResult): Data {
        val dataBuilder = Data.Builder()
        when (result) {
            is PathogenDetected -> {
                dataBuilder.putInt(OUT_STATE, STATE_PATHOGEN_DETECTED)
                dataBuilder.putString(OUT_IMAGE_ID, this)
                dataBuilder.putString(OUT_CROP_KEY, result.crop.key)
                dataBuilder.putInt(OUT_PATHOGEN_ID, result.pathogenId)
            }
            is CropDetected -> {
                dataBuilder.putInt(OUT_STATE, STATE_CROP_DETECTED)
                dataBuilder.putString(OUT_IMAGE_ID, this)
                dataBuilder.putString(OUT_CROP_KEY, result.crop.key)
            }
            is CropGroupDetected -> {
                dataBuilder.putInt(OUT_STATE, STATE_CROP_GROUP_DETECTED)
                dataBuilder.putString(OUT_IMAGE_ID, this)
                // The crop list is packed into one string here and unpacked by
                // CropListConverter.fromStringToList in the companion mapOutput.
                dataBuilder.putString(OUT_CROP_KEYS, CropListConverter.fromListToString(result.crops))
            }
            is QualityIssueDetected -> {
                dataBuilder.putInt(OUT_STATE, STATE_QUALITY_ISSUE_DETECTED)
                dataBuilder.putString(OUT_CAUSE, result.issue.key)
                dataBuilder.putString(OUT_CROP_KEY, result.cropKey)
                dataBuilder.putString(OUT_REFERENCE_IMAGE, result.exampleImageUrl)
            }
            is ObjectDetected -> {
                dataBuilder.putInt(OUT_STATE, STATE_OBJECT_DETECTED)
            }
        }
        return dataBuilder.build()
    }

    /**
     * Quality issues and detected objects both map to the same InvalidImageNotification, so the
     * user sees one message for either case.
     */
    private fun createDiagnosisNotification(result: DiagnosisImageDetectionResult): DiagnosisNotification {
        return when (result) {
            is CropGroupDetected -> CropGroupDetectedNotification(cropGroupImageId = result.imageId)
            is CropDetected -> CropDetectedNotification(cropImageId = result.imageId)
            is PathogenDetected -> PathogenDetectedNotification(
                pathogenImageId = result.imageId,
                pathogenId = result.pathogenId,
            )

            is QualityIssueDetected, is ObjectDetected -> InvalidImageNotification
        }
    }

    /**
     * Sends exactly one analytics event for each result type; every quality-issue cause goes
     * through onDiagnosisDetectOther with its own label plus the crop key.
     */
    private fun trackAnalytics(result: DiagnosisImageDetectionResult) {
        when (result) {
            is CropGroupDetected -> {
                // Track the first crop of the group
                val cropKey = result.crops[0].key
                // Indexing with 0 requires at least one crop in the group; only that first key is
                // reported.
                analyticsService.onDiagnosisDetectCropGroup(cropKey = cropKey)
            }
            is CropDetected -> {
                val cropKey = result.crop.key
                analyticsService.onDiagnosisDetectCrop(cropKey = cropKey)
            }
            is PathogenDetected -> {
                analyticsService.onDiagnosisDetectPathogen(
                    cropKey = result.crop.key,
                    pathogenId = result.pathogenId
                )
            }
            is ObjectDetected -> {
                analyticsService.onDiagnosisDetectObject()
            }
            is QualityIssueDetected -> {
                val cropKey = result.cropKey
                when (result.issue) {
                    // Each label is a fixed snake_case string passed as-is, so renaming an enum
                    // constant does not change what is reported.
                    QualityIssueDetected.IssueCause.BLURRY -> analyticsService.onDiagnosisDetectOther(
                        "blurry",
                        cropKey
                    )
                    QualityIssueDetected.IssueCause.TOO_FAR -> analyticsService.onDiagnosisDetectOther(
                        "too_far",
                        cropKey
                    )
                    QualityIssueDetected.IssueCause.UNKNOWN_DISEASE -> analyticsService.onDiagnosisDetectOther(
                        "unknown_disease",
                        cropKey
                    )
                    QualityIssueDetected.IssueCause.ORNAMENTAL -> analyticsService.onDiagnosisDetectOther(
                        "ornamental",
                        cropKey
                    )
                    QualityIssueDetected.IssueCause.ADDITIONAL -> analyticsService.onDiagnosisDetectOther(
                        "additional",
                        cropKey
                    )
                    QualityIssueDetected.IssueCause.BAD_IMAGE -> analyticsService.onDiagnosisDetectOther(
                        "bad_image",
                        cropKey
                    )
                }
            }
        }
    }

    /**
     * These keys and state numbers are the contract between the encoder and the decoder: the
     * private mapOutput writes them, and the companion mapOutput reads them back from WorkInfo
     * output.
     */
    companion object {
        private const val ARG_IMAGE_ID = "arg_image_id"
        private const val OUT_STATE = "state"
        private const val OUT_IMAGE_ID = "image_id"
        private const val OUT_PATHOGEN_ID = "pathogen_id"
        private const val OUT_CROP_KEY = "crop_key"
        private const val OUT_CROP_KEYS = "crop_keys"
        private const val OUT_REFERENCE_IMAGE = "first_reference_image_url"
        private const val OUT_CAUSE = "cause"
        private const val STATE_PATHOGEN_DETECTED = 1
        private const val STATE_CROP_DETECTED = 2
        private const val STATE_CROP_GROUP_DETECTED = 3
        private const val STATE_QUALITY_ISSUE_DETECTED = 4
        private const val STATE_OBJECT_DETECTED = 5
        /**
         * Added to every scheduled request, so this work can be looked up or cancelled by tag
         * through WorkManager.
         */
        private const val TAG = "diagnosis_upload_v2"

        /**
         * Enqueues a fresh request on every call. Nothing here deduplicates by image id, so two
         * calls for the same image start two uploads.
         */
        fun schedule(application: Application, imageId: String): LiveData<WorkInfo> {
            val input = Data.Builder()
                .putString(ARG_IMAGE_ID, imageId)
                .build()
            // The request does not start until a connected network is available.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val request = OneTimeWorkRequestBuilder<ImageUploadWorker>()
                .setInputData(input)
                .setConstraints(constraints)
                .addTag(TAG)
                .build()
            val workManager = WorkManager.getInstance(application)
            workManager.enqueue(request)
            // The returned LiveData follows only this request, by its id; once it succeeds, its
            // output Data is what the companion mapOutput expects.
            return workManager.getWorkInfoByIdLiveData(request.id)
        }

        /**
         * Rebuilds a detection result from worker output. A missing state reads as the default -1
         * and reaches the else branch. Every branch except the quality-issue fallback throws when
         * a required key is absent.
         */
        fun mapOutput(output: Data): DiagnosisImageDetectionResult {
            val state = output.getInt(OUT_STATE, -1)
            return when (state) {
                // The pathogen id also uses -1 as its absent marker, so a stored value of -1 is
                // rejected the same way as a missing key.
                STATE_PATHOGEN_DETECTED -> PathogenDetected(
                    imageId = output.getString(OUT_IMAGE_ID)
                        ?: throw IllegalArgumentException("Worker output is containing no image id for pathogen detected."),
                    crop = output.getString(OUT_CROP_KEY)?.let { Crop.fromKey(it) }
                        ?: throw IllegalArgumentException("Worker output is containing no crop key for pathogen detected."),
                    pathogenId = output.getInt(OUT_PATHOGEN_ID, -1)
                        .takeIf { it != -1 }
                        ?: throw IllegalArgumentException("Worker output is containing no pathogen id for pathogen detected."),
                )
                // An empty decoded crop list is rejected just like a missing one.
                STATE_CROP_GROUP_DETECTED -> CropGroupDetected(
                    imageId = output.getString(OUT_IMAGE_ID)
                        ?: throw IllegalArgumentException("Worker output is containing no image id for crop group detected."),
                    crops = CropListConverter.fromStringToList(output.getString(OUT_CROP_KEYS))
                        .takeIf { it.isNotEmpty() }
                        ?: throw IllegalArgumentException("Worker output is containing no crop key list for crop group detected."),
                )
                STATE_CROP_DETECTED -> CropDetected(
                    imageId = output.getString(OUT_IMAGE_ID)
                        ?: throw IllegalArgumentException("Worker output is containing no image id for crop detected."),
                    crop = output.getString(OUT_CROP_KEY)?.let { Crop.fromKey(it) }
                        ?: throw IllegalArgumentException("Worker output is containing no crop key for crop detected."),
                )
                // Only the cause is required here, and the reference image URL may come back null.
                STATE_QUALITY_ISSUE_DETECTED -> QualityIssueDetected(
                    issue = output.getString(OUT_CAUSE)?.let { QualityIssueDetected.IssueCause.fromKey(it) }
                        ?: throw IllegalArgumentException("Worker output is containing no cause for quality issue detected."),
                    // Falls back to ADDITIONAL when no crop key is given
                    cropKey = output.getString(OUT_CROP_KEY) ?: Crop.ADDITIONAL.key,
                    exampleImageUrl = output.getString(OUT_REFERENCE_IMAGE),
                )
                // An object result carries no fields, so the state alone is enough to rebuild it.
                STATE_OBJECT_DETECTED -> ObjectDetected
                else -> throw IllegalStateException("Worker output does not include a diagnosis state or it is not known: $state")
            }
        }
    }
}
