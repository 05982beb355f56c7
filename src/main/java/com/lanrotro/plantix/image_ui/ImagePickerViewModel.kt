package com.lanrotro.plantix.image_ui

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import timber.log.Timber

/**
 * Copies picked images into the app's cache, so that they stay readable after the picker's grant
 * ends.
 */
class ImagePickerViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Copies each image to the cache directory under its file name; the list holds the copies that
     * succeeded, in the order of imagesUris.
     */
    fun copyImagesToAppCacheDirectory(
        imagesUris: List<Uri>,
        fileNamesByUri: Map<Uri, String>,
        directoryName: String,
    ): LiveData<List<Uri>> = liveData {
        emit(imagesUris.mapNotNull { uri ->
            try {
                CopyImageHelper.copyImageToCache(
                    context = getApplication(),
                    sourceImageUri = uri,
                    targetFileName = fileNamesByUri.getValue(uri),
                    isFromExternalCamera = false,
                    cacheDirectoryName = directoryName
                )
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        })
    }
}
