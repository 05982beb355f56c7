/*
 * Builds the CameraX-backed Camera, passing the presenter and the optional frame analyzer straight
 * to CameraXImpl.
 */
package com.lanrotro.plantix.camera

import androidx.camera.core.ImageAnalysis

import com.lanrotro.plantix.camera.camerax.CameraXImpl

object CameraFactory {
    @JvmStatic
    fun createCameraX(presenter: CameraPresenter, imageAnalysis: ImageAnalysis.Analyzer?): Camera {
        return CameraXImpl(presenter, imageAnalysis)
    }
}
