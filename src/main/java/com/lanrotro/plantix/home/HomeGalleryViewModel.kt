/*
 * Keeps a home-screen gallery of up to three diagnosis images and, each time the image list
 * changes, decides whether the screen should scroll to the gallery or offer to add the image's
 * crop as a focus crop. Loading starts in init and runs while viewModelScope is active. For each
 * emitted list, the action is computed from the first image, then the mapped items are published,
 * then the action. Pathogen names are kept in a cache shared across emissions, and the screen must
 * call onNewImageActionConsumed after handling an action.
 */
package com.lanrotro.plantix.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageGallery
import com.lanrotro.plantix.domain.diagnosis.usecase.GetDiagnosisImageHomeGalleryPreviewUseCase
import com.lanrotro.plantix.domain.focus_crop.usecase.GetSelectableFocusCropsUseCase
import com.lanrotro.plantix.domain.focus_crop.usecase.GetUserFocusCropsUseCase
import com.lanrotro.plantix.domain.pathogens.usecase.GetPathogenNamesUseCase
import com.lanrotro.plantix.home.model.HomeGalleryHeadItem
import com.lanrotro.plantix.home.model.HomeGalleryImageItem
import com.lanrotro.plantix.home.model.HomeGalleryItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HomeGalleryViewModel @Inject constructor(
    private val getSelectableFocusCrops: GetSelectableFocusCropsUseCase,
    private val getDiagnosisImages: GetDiagnosisImageHomeGalleryPreviewUseCase,
    private val getUserFocusCrops: GetUserFocusCropsUseCase,
    private val getPathogenNames: GetPathogenNamesUseCase,
) : ViewModel() {
    /**
     * A key present with a null value still counts as cached, so an id whose lookup gave no name
     * is not requested again.
     */
    private val pathogenNamesCache = mutableMapOf<Int, String?>()
    private val galleryItemsState = MutableStateFlow<List<HomeGalleryItem>>(emptyList())
    internal val galleryItemsLiveData: LiveData<List<HomeGalleryItem>> =
        galleryItemsState.asLiveData(viewModelScope.coroutineContext)

    /**
     * Null means no pending action; a re-subscribing observer gets the last value again until it
     * is reset.
     */
    private val onNewImageActionState = MutableStateFlow<HomeGalleryNewImageAction?>(null)
    internal val onNewImageAction: LiveData<HomeGalleryNewImageAction?> =
        onNewImageActionState.asLiveData(viewModelScope.coroutineContext)

    init {
        loadGalleryImages()
    }

    fun onNewImageActionConsumed() {
        viewModelScope.launch { onNewImageActionState.emit(null) }
    }

    private fun loadGalleryImages() {
        viewModelScope.launch {
            getDiagnosisImages(limit = 3).collect {
                val action = evaluateActionForNewImage(it.firstOrNull())
                // Items are emitted before the action, so observers get the gallery list before
                // being told to scroll to it.
                galleryItemsState.emit(mapGalleryItems(it))
                onNewImageActionState.emit(action)
            }
        }
    }

    private suspend fun evaluateActionForNewImage(
        latestImage: DiagnosisImageGallery?
    ): HomeGalleryNewImageAction? {
        // Reads the previous check time and records the new one before comparing. Example:
        // previous check 1000, first image createdAt 1500 gives an action, createdAt 900 gives
        // null. At the initial -1 this only records the time.
        val lastCheckTime = lastNewImageCheckTime
        lastNewImageCheckTime = System.currentTimeMillis()
        return if (lastCheckTime >= 0 && latestImage != null) {
            if (lastCheckTime < latestImage.createdAt) {
                getActionForNewImage(latestImage)
            } else {
                null
            }
        } else {
            null
        }
    }

    private suspend fun getActionForNewImage(latestImage: DiagnosisImageGallery?): HomeGalleryNewImageAction {
        // An image that is neither variant carries no crop, so it only scrolls.
        val imageCrop = when (latestImage) {
            is DiagnosisImageGallery.PathogenDetected -> latestImage.crop
            is DiagnosisImageGallery.CropDetected -> latestImage.crop
            else -> return ScrollToGallery
        }
        val userFocusCrops = getUserFocusCrops().first()
        if (userFocusCrops.any { it.crop == imageCrop }) {
            // User already has newly added crop
            return ScrollToGallery
        }
        // A user who already has eight or more focus crops is not asked to add another.
        if (userFocusCrops.size >= 8) {
            return ScrollToGallery
        }
        if (imageCrop !in getSelectableFocusCrops()) {
            // Crop not selectable
            return ScrollToGallery
        }
        return AskToAddNewFocusCrop(imageCrop)
    }

    private suspend fun mapGalleryItems(images: List<DiagnosisImageGallery>): List<HomeGalleryItem> {
        val pathogenNames = mapPathogenNames(images)
        val imageItems = images.map {
            if (it is DiagnosisImageGallery.PathogenDetected) {
                HomeGalleryImageItem(
                    image = it,
                    pathogenName = pathogenNames[it.pathogenId]
                )
            } else {
                HomeGalleryImageItem(
                    image = it
                )
            }
        }
        // The head item is added only when images exist. Two images give a head followed by two
        // image items, and none give an empty list.
        if (imageItems.isEmpty()) {
            return emptyList()
        } else {
            val list = imageItems.toMutableList<HomeGalleryItem>()
            list.add(0, HomeGalleryHeadItem)
            return list
        }
    }

    private suspend fun mapPathogenNames(images: List<DiagnosisImageGallery>): Map<Int, String?> {
        val pathogenIds = images.filterIsInstance<DiagnosisImageGallery.PathogenDetected>()
            .map { it.pathogenId }
        val uncachedIds = pathogenIds.filterNot { pathogenNamesCache.containsKey(it) }
        if (uncachedIds.isNotEmpty()) {
            pathogenNamesCache.putAll(getPathogenNames(uncachedIds))
        }

        // Returns the whole cache, not only the requested ids; callers look up by id, so extra
        // entries are harmless.
        return pathogenNamesCache
    }

    companion object {
        /**
         * Held in the companion object, so it is shared by every instance in the process and
         * outlives a single ViewModel; -1 marks that no check has happened yet.
         */
        private var lastNewImageCheckTime = -1L
    }
}
