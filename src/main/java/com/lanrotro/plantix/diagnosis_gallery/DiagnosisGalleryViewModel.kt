package com.lanrotro.plantix.diagnosis_gallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.diagnosis_gallery.models.DiagnosisGalleryImageItem
import com.lanrotro.plantix.diagnosis_gallery.models.DiagnosisGalleryItem
import com.lanrotro.plantix.diagnosis_gallery.models.DiagnosisGalleryLoadingItem
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageGallery
import com.lanrotro.plantix.domain.diagnosis.usecase.CancelDelayedDiagnosisImageDeletionUseCase
import com.lanrotro.plantix.domain.diagnosis.usecase.DeleteDiagnosisImageDelayedUseCase
import com.lanrotro.plantix.domain.diagnosis.usecase.GetDiagnosisImagesForGalleryUseCase
import com.lanrotro.plantix.domain.diagnosis.usecase.UploadDiagnosisImageUseCase
import com.lanrotro.plantix.domain.pathogens.usecase.GetPathogenNamesUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The gallery of all diagnosis images. A deletion waits [DELETE_DELAY_MS] before the repository
 * removes the image, so the undo bar can cancel it; the image is hidden meanwhile.
 */
@HiltViewModel
class DiagnosisGalleryViewModel @Inject constructor(
    getDiagnosisImages: GetDiagnosisImagesForGalleryUseCase,
    private val deleteDiagnosisImageDelayed: DeleteDiagnosisImageDelayedUseCase,
    private val cancelDelayedDeletion: CancelDelayedDiagnosisImageDeletionUseCase,
    private val uploadDiagnosisImage: UploadDiagnosisImageUseCase,
    private val getPathogenNames: GetPathogenNamesUseCase,
    private val buildInformation: BuildInformation,
) : ViewModel() {
    private val pathogenNamesCache = mutableMapOf<Int, String?>()
    private val deleteModeState = MutableStateFlow(false)
    internal val deleteModeActive: LiveData<Boolean> = deleteModeState.asLiveData(viewModelScope.coroutineContext)
    private val pendingDeletionState = MutableStateFlow<String?>(null)
    private val earlierPendingDeletions = mutableSetOf<String>()
    private val showUndoState = MutableStateFlow(false)
    internal val showUndoDeleteImageSnackBar: LiveData<Boolean> = showUndoState.asLiveData(viewModelScope.coroutineContext)
    private val galleryItemsState = MutableStateFlow<List<DiagnosisGalleryItem>>(listOf(DiagnosisGalleryLoadingItem))
    internal val galleryItemsLiveData: LiveData<List<DiagnosisGalleryItem>> =
        galleryItemsState.asLiveData(viewModelScope.coroutineContext)
    private var undoTimeoutJob: Job? = null

    init {
        viewModelScope.launch {
            combine(getDiagnosisImages(), deleteModeState, pendingDeletionState) { images, deleteMode, pendingDeletion ->
                mapGalleryItems(images.filter { it.imageId != pendingDeletion && it.imageId !in earlierPendingDeletions }, deleteMode)
            }.collect { galleryItemsState.emit(it) }
        }
    }

    fun enableDeleteMode(enabled: Boolean) {
        deleteModeState.value = enabled
    }

    fun deleteDiagnosisImage(imageId: String) {
        deleteDiagnosisImageDelayed(imageId, DELETE_DELAY_MS)
        if (showUndoState.value) pendingDeletionState.value?.let { earlierPendingDeletions.add(it) }
        pendingDeletionState.value = imageId
        showUndoState.value = true
        undoTimeoutJob?.cancel()
        undoTimeoutJob = viewModelScope.launch {
            delay(DELETE_DELAY_MS)
            earlierPendingDeletions.clear()
            showUndoState.value = false
        }
    }

    fun cancelDeleteDiagnosisImage() {
        undoTimeoutJob?.cancel()
        earlierPendingDeletions.forEach { cancelDelayedDeletion(it) }
        earlierPendingDeletions.clear()
        pendingDeletionState.value?.let { cancelDelayedDeletion(it) }
        pendingDeletionState.value = null
        showUndoState.value = false
    }

    fun startImageUpload(imageId: String) {
        uploadDiagnosisImage(imageId)
    }

    private suspend fun mapGalleryItems(images: List<DiagnosisImageGallery>, deleteMode: Boolean): List<DiagnosisGalleryItem> {
        val uncachedIds = images.filterIsInstance<DiagnosisImageGallery.PathogenDetected>()
            .map { it.pathogenId }
            .filterNot { pathogenNamesCache.containsKey(it) }
        if (uncachedIds.isNotEmpty()) {
            pathogenNamesCache.putAll(getPathogenNames(uncachedIds))
        }
        return images.map { image ->
            DiagnosisGalleryImageItem(
                image = image,
                pathogenName = (image as? DiagnosisImageGallery.PathogenDetected)?.let { pathogenNamesCache[it.pathogenId] },
                isDeleteMode = deleteMode,
                appFlavor = buildInformation.flavor,
            )
        }
    }

    companion object {
        private const val DELETE_DELAY_MS = 4000L
    }
}
