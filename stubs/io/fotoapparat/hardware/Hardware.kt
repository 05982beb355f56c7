// Stand-in for Fotoapparat's hardware layer (io.fotoapparat:fotoapparat, not served here): Device (the
// cameras and settings of one Fotoapparat) and CameraDevice (one android.hardware.Camera). The stand-in
// Fotoapparat itself opens no camera; these serve code that drives a Camera through them.
@file:Suppress("DEPRECATION")

package io.fotoapparat.hardware

import android.graphics.Rect
import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import io.fotoapparat.capability.Capabilities
import io.fotoapparat.characteristic.Characteristics
import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.hardware.orientation.Orientation
import io.fotoapparat.hardware.orientation.OrientationState
import io.fotoapparat.log.Logger
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.parameter.camera.convert.toCode
import io.fotoapparat.preview.PreviewStream
import io.fotoapparat.view.CameraRenderer
import io.fotoapparat.view.FocalPointSelector
import io.fotoapparat.view.FocalRequest
import io.fotoapparat.view.Preview
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import java.io.IOException

private val mainHandler = Handler(Looper.getMainLooper())

/** Runs the function on the main thread. */
fun executeMainThread(function: () -> Unit) {
    mainHandler.post(function)
}

class Device(
    val logger: Logger,
    val cameras: List<CameraDevice>,
    val lensPositionSelector: Iterable<LensPosition>.() -> LensPosition?,
    val scaleType: ScaleType,
    val cameraRenderer: CameraRenderer,
    val focusPointSelector: FocalPointSelector?,
    var flashSelector: (Iterable<Flash>.() -> Flash?)?
) {
    val selectedCameraDevice = CompletableDeferred<CameraDevice>()

    @OptIn(ExperimentalCoroutinesApi::class)
    val selectedCamera: CameraDevice
        get() = selectedCameraDevice.getCompleted()

    fun focusOnPoint(focalRequest: FocalRequest) {
        selectedCamera.focusOnPoint(focalRequest)
    }
}

class CameraDevice(
    val characteristics: Characteristics,
    val logger: Logger
) {
    lateinit var camera: Camera
    val capabilities = CompletableDeferred<Capabilities>()
    lateinit var previewStream: PreviewStream
    var previewOrientation: Orientation = Orientation.Vertical.Portrait
        private set

    fun setDisplayOrientation(orientationState: OrientationState) {
        val cameraDegrees = characteristics.cameraOrientation.degrees
        val screenDegrees = orientationState.screenOrientation.degrees
        val degrees = if (characteristics.isMirrored) {
            (360 - (cameraDegrees + screenDegrees) % 360) % 360
        } else {
            (cameraDegrees - screenDegrees + 360) % 360
        }
        camera.setDisplayOrientation(degrees)
        previewOrientation = when (degrees) {
            90 -> Orientation.Horizontal.Landscape
            180 -> Orientation.Vertical.ReversePortrait
            270 -> Orientation.Horizontal.ReverseLandscape
            else -> Orientation.Vertical.Portrait
        }
    }

    @Throws(IOException::class)
    fun setDisplaySurface(preview: Preview) {
        when (preview) {
            is Preview.Surface -> camera.setPreviewDisplay(preview.surfaceHolder)
        }
    }

    fun startPreview() {
        camera.startPreview()
    }

    fun updateFlash(flash: Flash?) {
        flash ?: return
        camera.parameters = camera.parameters.apply { flashMode = flash.toCode() }
    }

    /** Focuses on a small area around the point (preview coordinates). */
    fun focusOnPoint(focalRequest: FocalRequest) {
        val x = (focalRequest.point.x / focalRequest.previewResolution.width * 2000 - 1000).toInt()
        val y = (focalRequest.point.y / focalRequest.previewResolution.height * 2000 - 1000).toInt()
        val area = Rect((x - 100).coerceIn(-1000, 900), (y - 100).coerceIn(-1000, 900), 0, 0)
        area.right = area.left + 100
        area.bottom = area.top + 100
        val parameters = camera.parameters
        if (parameters.maxNumFocusAreas > 0) {
            parameters.focusAreas = listOf(Camera.Area(area, 1000))
            camera.parameters = parameters
        }
        camera.autoFocus(null)
    }
}
