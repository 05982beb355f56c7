/*
 * Turns a camera capture or a gallery pick into a diagnosis upload and reports progress to the
 * screen as CameraExecutionInfo codes, held in one state flow and exposed as LiveData. The codes
 * used are: null for idle, 0 while storing, -1 when storing failed, 1 when the diagnosis has
 * started, -2 for offline, failed or timed out, and 2 for finished with a result. Both start paths
 * cancel the previous upload observation and clear imageUri and imageUploadStateFlow before
 * calling startImageUpload. startImageUpload records the upload, requests it, and, when online,
 * collects its state. A five-second timer then reports -2 if the upload never leaves Enqueued.
 */
package com.lanrotro.plantix.diagnosis_camera

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.camera.CapturedImage
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.core.util.ConnectivityUtils
import com.lanrotro.plantix.diagnosis_camera.tasks.StoreCapturedImageTask
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageUploadState
import com.lanrotro.plantix.domain.diagnosis.Enqueued
import com.lanrotro.plantix.domain.diagnosis.Failed
import com.lanrotro.plantix.domain.diagnosis.Running
import com.lanrotro.plantix.domain.diagnosis.Succeeded
import com.lanrotro.plantix.domain.diagnosis.usecase.InsertDiagnosisImageUploadUseCase
import com.lanrotro.plantix.domain.diagnosis.usecase.UploadDiagnosisImageUseCase
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.image_ui.CopyImageHelper
import com.lanrotro.plantix.image_ui.ImageLocationData
import com.lanrotro.plantix.image_ui.ImageUtils
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.tracking.AnalyticsService
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

@HiltViewModel
class CameraViewModel @Inject constructor(
    application: Application,
    private val appSettings: AppSettings,
    private val locationStorage: LocationStorage,
    private val insertDiagnosisImageUpload: InsertDiagnosisImageUploadUseCase,
    private val uploadDiagnosisImage: UploadDiagnosisImageUseCase,
    private val analyticsService: AnalyticsService,
    localizedResourcesProvider: LocalizedResourcesProvider,
) : AndroidViewModel(application) {

    private val contentResolver = application.contentResolver
    /**
     * The localized app name is the folder name for both gallery copies and stored camera
     * captures.
     */
    private val appDirectoryName = localizedResourcesProvider.localizedResources.getString(R.string.app_name)

    /**
     * Stays null until startImageUpload runs. Both start paths and reset clear it, so a non-null
     * value belongs to the upload currently in progress.
     */
    var imageUri: Uri? = null
        private set
    /**
     * Read once per capture: startImageUploadCamera packs it into the image location data and then
     * clears it, so a stale heading never reaches the next photo.
     */
    var deviceDirection: Double? = null
    private var timeoutJob: Job? = null
    private var imageUploadJob: Job? = null
    /**
     * Non-null only while an upload's states are being collected. The timeout reads its current
     * value to decide whether the upload is still Enqueued.
     */
    private var imageUploadStateFlow: StateFlow<DiagnosisImageUploadState>? = null

    private val cameraExecutionInfoState = MutableStateFlow<CameraExecutionInfo?>(null)

    /**
     * The LiveData is bound to viewModelScope's context, so it stops when the view model is
     * cleared.
     */
    val cameraExecutionInfo: LiveData<CameraExecutionInfo?> = cameraExecutionInfoState.asLiveData(
        context = viewModelScope.coroutineContext
    )

    val flashMode: Int
        get() = appSettings.getCameraFlashMode(2)

    val location: Location?
        get() = locationStorage.location


    /**
     * Returns at once with an empty LiveData that receives exactly one value later: the copied
     * GalleryImage, or null if any exception occurs. Callers must observe it to get the result.
     */
    fun copyImageToAppGalleryDirectory(imageUri: Uri): LiveData<GalleryImage?> {
        val result: MutableLiveData<GalleryImage?> = MutableLiveData()
        viewModelScope.launch {
            try {
                val fileName = ImageUtils.createImageFileName()
                val galleryImageUri = CopyImageHelper.copyImageToGallery(
                    sourceImageUri = imageUri,
                    targetFileName = fileName,
                    appDirectoryName = appDirectoryName,
                    isFromExternalCamera = false,
                    contentResolver = contentResolver
                )
                result.value = GalleryImage(galleryImageUri, fileName)
            } catch (e: Exception) {
                Timber.e(e)
                result.value = null
            }
        }
        return result
    }

    /**
     * Emits null instead of 0, because a gallery image needs no storing step. It is uploaded with
     * isFromGallery set to true.
     */
    fun startImageUploadGallery(galleryImage: GalleryImage) {
        viewModelScope.launch {
            imageUri = null
            imageUploadJob?.cancel()
            imageUploadStateFlow = null
            cameraExecutionInfoState.emit(null)

            startImageUpload(galleryImage.uri, galleryImage.fileName, true)
        }
    }

    /**
     * The capture is written to storage first, with the current location and heading if they are
     * known. Only a successfully stored Uri moves on to the upload. A failure leaves imageUri null
     * and reports -1.
     */
    fun startImageUploadCamera(capturedImage: CapturedImage) {
        viewModelScope.launch {
            imageUri = null
            imageUploadJob?.cancel()
            imageUploadStateFlow = null

            // Image is being stored
            cameraExecutionInfoState.emit(CameraExecutionInfo(0))

            // When there is no location, no location data is attached, and the heading is
            // discarded as well.
            val locationData = location?.let { ImageLocationData(it, deviceDirection) }
            deviceDirection = null
            val fileName = ImageUtils.createImageFileName()
            val task = StoreCapturedImageTask(
                capturedImage = capturedImage,
                fileName = fileName,
                fileDirectory = appDirectoryName,
                locationData = locationData,
                contentResolver = contentResolver,
            )
            try {
                // store() returns a task that is awaited here. Its failure is rethrown and handled
                // by the catch below.
                val imageUri = task.store().await()
                startImageUpload(imageUri, fileName, false)
            } catch (e: Exception) {
                Timber.e(e)
                // Storing the image failed
                cameraExecutionInfoState.emit(CameraExecutionInfo(-1))
            }
        }
    }

    fun showPhotoGuideline(): Boolean {
        return appSettings.showDiagnosisPhotoGuidelineDialog()
    }

    fun onPhotoGuidelineShown() {
        appSettings.setShowDiagnosisPhotoGuidelineDialog(false)
    }

    fun saveFlashMode(flash: Int) {
        appSettings.setCameraFlashMode(flash)
    }

    /**
     * Stops observation and any pending timeout, then returns every piece of shared state to idle.
     */
    fun reset() {
        viewModelScope.launch {
            imageUploadJob?.cancel()
            cancelTimeoutJob()
            cameraExecutionInfoState.emit(null)
            imageUri = null
            imageUploadStateFlow = null
        }
    }

    private suspend fun startImageUpload(
        imageUri: Uri,
        fileName: String,
        isPublic: Boolean
    ) {
        // Set before the insert and the upload request, so imageUri is already set even if a later
        // step throws.
        this.imageUri = imageUri
        trackLocationState()

        // Falls back to LocationStorage.locationDummy, so the upload is always recorded with some
        // location.
        val location = location ?: LocationStorage.locationDummy
        val adminArea = locationStorage.adminArea
        val subAdminArea = locationStorage.subAdminArea
        val uploadInfo = insertDiagnosisImageUpload(
            imageUri = imageUri,
            fileName = fileName,
            isFromGallery = isPublic,
            location = location,
            adminArea = adminArea,
            subAdminArea = subAdminArea
        )
        val imageUploadState = uploadDiagnosisImage(uploadInfo)
        analyticsService.onDiagnosisAcceptImage(isPublic)

        // 1: diagnosis started, -2: offline
        val executeInfo = if (ConnectivityUtils.isNetworkConnected(getApplication())) {
            observeImageUpload(imageUploadState)
            CameraExecutionInfo(1)
        } else {
            CameraExecutionInfo(-2)
        }

        cameraExecutionInfoState.emit(executeInfo)
    }

    /**
     * Diagnostic logging only; it never blocks or changes the upload.
     */
    private fun trackLocationState() {
        if (checkCoarseLocationPermission()) {
            location?.let {
                if (it.provider == "cached") {
                    Timber.e(IllegalStateException("Picture taken: Having permission, but only cached location."))
                }
            } ?: run {
                Timber.e(IllegalStateException("Picture taken: Having permission, but null location."))
            }
        } else {
            Timber.e(IllegalStateException("Picture taken: Not having permission."))
        }
    }

    /**
     * stateIn(this) ties the StateFlow to the job, so cancelling imageUploadJob ends both the
     * conversion and the collection. The flow is published before collecting so the timeout can
     * read it.
     */
    private fun observeImageUpload(imageUploadState: LiveData<DiagnosisImageUploadState>) {
        imageUploadJob?.cancel()
        imageUploadJob = viewModelScope.launch {
            val uploadStartedFlow = imageUploadState.asFlow().stateIn(this)
            imageUploadStateFlow = uploadStartedFlow
            uploadStartedFlow.collect { state ->
                updateImageUploadState(state)
            }
        }
    }

    /**
     * Enqueued schedules the timeout and Running cancels it. Any other state is terminal:
     * observation stops and imageUploadStateFlow is cleared. A pending timeout then finds no
     * Enqueued value and does nothing.
     */
    private suspend fun updateImageUploadState(state: DiagnosisImageUploadState) {
        when (state) {
            is Enqueued -> {
                scheduleTimeoutJob(UPLOAD_START_TIMEOUT) {
                    // Stops observing, so a late Running or Succeeded cannot overwrite the -2
                    // reported here.
                    imageUploadJob?.cancel()
                    cameraExecutionInfoState.emit(CameraExecutionInfo(-2))
                }
            }
            is Running -> cancelTimeoutJob()
            else -> {
                imageUploadJob?.cancel()
                imageUploadStateFlow = null

                val executionInfo = when (state) {
                    is Failed -> CameraExecutionInfo(-2)
                    // Diagnosis finished, carries the result
                    is Succeeded -> CameraExecutionInfo(2, state.result)
                    else -> error("Unknown state: $state")
                }
                cameraExecutionInfoState.emit(executionInfo)
            }
        }
    }

    /**
     * Each call replaces the previous timer. For example, if Enqueued arrives at 0 ms and no
     * Running arrives by 5000 ms, onTimeOut fires and reports -2.
     */
    private fun scheduleTimeoutJob(timeoutDuration: Long, onTimeOut: suspend () -> Unit) {
        cancelTimeoutJob()
        timeoutJob = viewModelScope.launch {
            delay(timeoutDuration)
            // The state is checked again when the delay ends, because the upload may have moved on
            // or been reset without this timer being cancelled.
            if (isActive && imageUploadStateFlow?.value is Enqueued) {
                onTimeOut()
            }
        }
    }

    private fun cancelTimeoutJob() {
        timeoutJob?.cancel()
    }

    private fun checkCoarseLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(
            getApplication(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    companion object {
        /**
         * 5 seconds, which is 5000 ms, passed to delay.
         */
        private val UPLOAD_START_TIMEOUT = TimeUnit.SECONDS.toMillis(5)
    }
}
