/*
 * Drives an image diagnosis upload and reports its progress through executionLiveData as
 * CameraExecutionInfo values. startImageUpload checks the image URI, stores a
 * DiagnosisImageEntity, hands its generated ID to ImageUploadWorker and sends tracking events. If
 * a network is connected, it then attaches the worker's WorkInfo LiveData as a mediator source.
 * mapImageUploadWorkerInfo turns each WorkInfo update into a state code or, on success, into a
 * typed detection result read from the worker's output keys. Only one upload is observed at a
 * time, because each new upload first removes the previous source. The state codes posted here are
 * -1, -2, 1 and 2.
 */
package com.lanrotro.plantix.diagnosis

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import com.lanrotro.plantix.App
import com.lanrotro.plantix.auth.PlantixAuth
import com.lanrotro.plantix.data.AppExecutors
import com.lanrotro.plantix.data.database.room.converter.CropListConverter
import com.lanrotro.plantix.data.database.room.entities.DiagnosisImageEntity
import com.lanrotro.plantix.di.InjectorUtils
import com.lanrotro.plantix.diagnosis.workers.ImageUploadWorker
import com.lanrotro.plantix.domain.CaughtExceptionHandler
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.CropDetected
import com.lanrotro.plantix.domain.CropGroupDetected
import com.lanrotro.plantix.domain.DiagnosisImageDetectionResult
import com.lanrotro.plantix.domain.DiagnosisImageRepository
import com.lanrotro.plantix.domain.ObjectDetected
import com.lanrotro.plantix.domain.PathogenDetected
import com.lanrotro.plantix.domain.QualityIssueDetected
import com.lanrotro.plantix.domain.UserRepository
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl
import com.lanrotro.plantix.forum.log.Budgie
import com.lanrotro.plantix.location.LocationProvider
import com.lanrotro.plantix.repositories.UserRepositoryImpl
import com.lanrotro.plantix.tracking.Firebase
import com.lanrotro.plantix.tracking.adjust.AdjustTracking
import com.lanrotro.plantix.tracking.adjust.CustomAdjustEvent
import com.lanrotro.plantix.tracking.analytics.FacebookAnalytics
import com.lanrotro.plantix.ui.util.ABTestUtils
import java.io.File
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Instances can only be created through the nested Factory, because the constructor is private.
 */
open class CameraViewModel private constructor(
    application: Application,
    private val diagnosisImageRepository: DiagnosisImageRepository,
    private val userRepository: UserRepository,
    private val appExecutors: AppExecutors,
    private val exceptionHandler: CaughtExceptionHandler
) : AndroidViewModel(application) {
    /**
     * Set at the start of every startImageUpload call, before the URI is checked; reading it
     * before the first call throws UninitializedPropertyAccessException.
     */
    internal lateinit var imageUri: Uri
    /**
     * WorkInfo stream of the most recent upload that passed validation, kept so
     * unregisterFromLastImage can detach it; it stays null until the first such upload.
     */
    private var imageUploadLiveData: LiveData<WorkInfo>? = null
    /**
     * Single output to the UI; MediatorLiveData observes its sources only while it has an active
     * observer, so worker updates arrive only then.
     */
    val executionLiveData = MediatorLiveData<CameraExecutionInfo>()

    /**
     * Reports the error and posts state -1, the same code used when the URI has no file name or
     * path.
     */
    private fun onUploadFailed(error: Exception) {
        exceptionHandler.report(error)

        switchState(-1)
    }

    /**
     * Passes the file to ABTestUtils.TabsColoring.scanMediaDirectory, then uploads it as a camera
     * image with fromGallery set to false.
     */
    private fun onFileScanned(file: File) {
        ABTestUtils.TabsColoring.scanMediaDirectory(file)
        startImageUpload(Uri.fromFile(file), false)
    }

    /**
     * Mediator callback for the current worker's WorkInfo; success output that is missing required
     * values throws inside this callback instead of being turned into a state code.
     */
    fun mapImageUploadWorkerInfo(workInfo: WorkInfo) {
        when (workInfo.state) {
            WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING -> {
                // Nothing to do for now. Wait for the worker to finish or fail.
            }
            // BLOCKED is grouped with the terminal failures, so a blocked worker is detached and
            // reported as -2, just like a failed or cancelled one.
            WorkInfo.State.FAILED, WorkInfo.State.BLOCKED, WorkInfo.State.CANCELLED -> {
                unregisterFromLastImage()
                switchState(-2)
            }
            WorkInfo.State.SUCCEEDED -> {
                // The source is detached before parsing, so no later update from this worker
                // reaches executionLiveData, even if parsing throws.
                unregisterFromLastImage()
                // A missing state key falls back to -1, which matches no branch and ends in the
                // else branch's IllegalStateException.
                val result: DiagnosisImageDetectionResult = when (val state = workInfo.outputData.getInt("state", -1)) {
                    1 -> {
                        val imageId = workInfo.outputData.getString("image_id")
                        val cropKey = workInfo.outputData.getString("crop_key")
                        val pathogenId = workInfo.outputData.getInt("pathogen_id", -1)
                        // -1 is the getInt default above, so it means pathogen_id was absent; for
                        // example, output with image_id and crop_key but no pathogen_id throws
                        // here.
                        if (cropKey == null || pathogenId == -1 || imageId == null) {
                            throw IllegalArgumentException("Worker output is containing no pathogen id, crop key or image id for pathogen detected.")
                        }
                        PathogenDetected(imageId, Crop.fromKey(cropKey), pathogenId)
                    }
                    2 -> {
                        val imageId = workInfo.outputData.getString("image_id")
                        val cropKey = workInfo.outputData.getString("crop_key")
                        if (cropKey == null || imageId == null) {
                            throw IllegalArgumentException("Worker output is containing no crop key or image id for crop detected.")
                        }
                        CropDetected(imageId, Crop.fromKey(cropKey))
                    }
                    3 -> {
                        val imageId = workInfo.outputData.getString("image_id")
                        // crop_keys arrives as one string and is decoded into a list; an empty
                        // list is rejected below in the same way as a missing image ID.
                        val cropKeyList = CropListConverter.fromString(workInfo.outputData.getString("crop_keys"))
                        if (imageId == null || cropKeyList.isEmpty()) {
                            throw IllegalArgumentException("Worker output is containing no image id or crop key list for crop group detected.")
                        }
                        CropGroupDetected(imageId, cropKeyList)
                    }
                    5 -> {
                        val objectFeedbackMsg = workInfo.outputData.getString("object_text")
                        if (objectFeedbackMsg == null) {
                            throw IllegalArgumentException("Worker output is containing no object feedback message for object detected.")
                        }
                        ObjectDetected(objectFeedbackMsg)
                    }
                    4 -> {
                        val issueStringKey = workInfo.outputData.getString("cause")
                            ?: throw IllegalArgumentException("Worker output is containing no cause for quality issue detected.")
                        // The reference image URL is optional and stays null when the key is
                        // absent.
                        val referenceImageUrl = workInfo.outputData.getString("reference_image_url")
                        // The map is read directly, so an unrecognised cause key throws
                        // IllegalArgumentException with the same message form as
                        // QualityIssue.Cause.fromKey.
                        val issueCause = QualityIssueDetected.IssueCause.map[issueStringKey]
                            ?: throw IllegalArgumentException("Unknown key '$issueStringKey'.")
                        QualityIssueDetected(issueCause, referenceImageUrl)
                    }
                    else -> throw IllegalStateException("Worker output does not include a diagnosis state or it is not known: $state")
                }

                // State 2 is the only state posted together with a result.
                executionLiveData.postValue(CameraExecutionInfo(2, result))
            }
            else -> throw IllegalStateException("Unknown work info state: $workInfo")
        }
    }

    /**
     * Records the upload, hands it to ImageUploadWorker and, when online, starts observing that
     * worker; any earlier upload stops being observed.
     */
    fun startImageUpload(imageUri: Uri, fromGallery: Boolean) {
        this.imageUri = imageUri
        val fileName = imageUri.lastPathSegment
        val filePath = imageUri.path

        // The result may be a placeholder whose provider is dummy_location, and the check below
        // relies on that name.
        val location = LocationProvider.getLastKnownLocationOrDummy(7, TimeUnit.DAYS)

        // Both checks return early with state -1 before anything is stored or started, so
        // imageUploadLiveData and any previously attached source stay as they were.
        if (fileName == null) {
            exceptionHandler.report(IllegalStateException("Could not resolve file name from uri."))
            switchState(-1)
            return
        }
        if (filePath == null) {
            exceptionHandler.report(IllegalStateException("Could not resolve file path from uri."))
            switchState(-1)
            return
        }
        // This is only reported and does not stop the upload, which carries on with the returned
        // coordinates.
        if ("dummy_location" == location.provider && PlantixAuth.checkPermission()) {
            exceptionHandler.report(IllegalStateException("No location on upload but permission available."))
        }

        val userId: String = userRepository.userId
        val userCountry: String = userRepository.userCountry
        val userLanguage: String = userRepository.userLanguage

        // This ID keys the stored entity and is passed to ImageUploadWorker and, hashed, to
        // Firebase; the second random UUID inside the entity is a separate value.
        val uniqueServerId = UUID.randomUUID().toString()
        val uploadEntity = DiagnosisImageEntity(
            uniqueServerId,
            filePath,
            0,
            false,
            null,
            null,
            null,
            userId,
            userCountry,
            userLanguage,
            Locale.getDefault().country,
            UUID.randomUUID().toString(),
            fileName,
            fromGallery,
            "3.3.1-preview",
            270,
            location.latitude,
            location.longitude,
            location.altitude,
            location.accuracy,
            location.provider,
            System.currentTimeMillis()
        )
        // The insert comes before ImageUploadWorker.run, which is given only uniqueServerId, so
        // the rest of the upload's data is carried by this row.
        diagnosisImageRepository.insertUpload(uploadEntity)
        val workerId = ImageUploadWorker.run(getApplication<Application>(), uniqueServerId)

        val source = if (fromGallery) "gallery" else "camera"
        val bundleFb = Bundle()
        bundleFb.putString("source", source)
        bundleFb.putString("image_id", Firebase.hashImageId(uniqueServerId))
        com.lanrotro.plantix.tracking.Firebase.track("diagnosis_accept_image", bundleFb)
        AdjustTracking.getInstance().trackEvent(CustomAdjustEvent.DIAGNOSIS_IMAGE_TAKEN, Firebase.hashedUserId)
        Budgie.i("ImageTaken")
        // Creates the FacebookAnalytics instance on first use so the logEvent call below has a
        // logger.
        if (FacebookAnalytics.instance == null) {
            FacebookAnalytics.instance = FacebookAnalytics()
        }
        FacebookAnalytics.instance.logger.logEvent("ImageTaken")

        // This must run before imageUploadLiveData is replaced; otherwise the old source could no
        // longer be removed and the previous worker would keep posting results.
        unregisterFromLastImage()
        imageUploadLiveData = WorkManagerImpl.getInstance(getApplication<Application>()).getWorkInfoByIdLiveData(workerId)
        // When offline, the worker has already been given the ID, but its WorkInfo is not
        // attached, so this upload's result never reaches executionLiveData and the UI gets -2
        // instead.
        if (ABTestUtils.TabsColoring.isNetworkConnected(App.get())) {
            switchState(1)
            executionLiveData.addSource(imageUploadLiveData!!, ::mapImageUploadWorkerInfo)
        } else {
            switchState(-2)
        }
    }

    /**
     * postValue can be called from any thread; if several posts happen before the main thread
     * runs, only the last value is kept.
     */
    fun switchState(state: Int) {
        executionLiveData.postValue(CameraExecutionInfo(state))
    }

    /**
     * The field is not cleared afterwards, but a repeated call does nothing, because
     * MediatorLiveData.removeSource ignores a source that is no longer attached.
     */
    fun unregisterFromLastImage() {
        imageUploadLiveData?.let {
            executionLiveData.removeSource(it)
        }
    }

    /**
     * Builds CameraViewModel with the app-wide diagnosis repository, user repository, executors
     * and a new exception handler; a request for any other class throws.
     */
    open class Factory(private val application: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // This is true when modelClass is CameraViewModel or one of its supertypes, so the
            // unchecked cast to T holds.
            if (modelClass.isAssignableFrom(CameraViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return CameraViewModel(
                    application = application,
                    diagnosisImageRepository = InjectorUtils.getDiagnosisImageRepo(),
                    userRepository = UserRepositoryImpl.getInstance(),
                    appExecutors = App.get().appExecutors,
                    exceptionHandler = CaughtExceptionHandlerImpl()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
