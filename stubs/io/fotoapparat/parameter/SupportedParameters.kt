// Stand-in for Fotoapparat's SupportedParameters (io.fotoapparat:fotoapparat, not served here): what a
// camera's parameters say it supports.
package io.fotoapparat.parameter

import android.hardware.Camera

@Suppress("DEPRECATION")
class SupportedParameters(private val cameraParameters: Camera.Parameters) {
    val flashModes: List<String> get() = cameraParameters.supportedFlashModes ?: listOf(Camera.Parameters.FLASH_MODE_OFF)
    val focusModes: List<String> get() = cameraParameters.supportedFocusModes ?: emptyList()
    val previewResolutions: List<Camera.Size> get() = cameraParameters.supportedPreviewSizes ?: emptyList()
    val pictureResolutions: List<Camera.Size> get() = cameraParameters.supportedPictureSizes ?: emptyList()
    val supportedPreviewFpsRanges: List<IntArray> get() = cameraParameters.supportedPreviewFpsRange ?: emptyList()
    val supportedAutoBandingModes: List<String> get() = cameraParameters.supportedAntibanding ?: emptyList()
    /** The stand-in reads no sensor sensitivities. */
    val sensorSensitivities: List<Int> get() = emptyList()
    val supportedZoom: Zoom
        get() = if (cameraParameters.isZoomSupported) {
            Zoom.VariableZoom(cameraParameters.maxZoom, cameraParameters.zoomRatios ?: emptyList())
        } else {
            Zoom.FixedZoom
        }
    val supportedSmoothZoom: Boolean get() = cameraParameters.isSmoothZoomSupported
    val maxNumFocusAreas: Int get() = cameraParameters.maxNumFocusAreas
    val maxNumMeteringAreas: Int get() = cameraParameters.maxNumMeteringAreas
    val jpegQualityRange: IntRange get() = 0..100
    val exposureCompensationRange: IntRange
        get() = cameraParameters.minExposureCompensation..cameraParameters.maxExposureCompensation
}
