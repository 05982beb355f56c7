package com.lanrotro.plantix.camera

import android.view.View
import io.fotoapparat.exception.camera.CameraException

/**
 * The screen a camera shows its preview in and reports to.
 */
interface CameraPresenter {
    val defaultFlashMode: Int
    val failureListener: FailureListener
    val previewAvailableListener: PreviewAvailableListener

    fun interface FailureListener {
        fun onCameraError(e: CameraException)
    }

    fun interface PreviewAvailableListener {
        fun onPreviewAvailable(preview: View)
    }
}
