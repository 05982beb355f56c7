/*
 * Wraps a Fotoapparat instance behind the Camera interface, building it in the initializer from
 * the presenter, which is expected to be a CameraActivity. The builder sets a center-cropped
 * preview and 16:9 photo and preview resolutions capped by remote config widths through
 * selectResolution. It also selects the back lens, forwards errors to the activity's failure
 * listener and sets a default flash. The finished preview view goes back to the activity, while
 * start, stop, captureImage and updateFlashMode delegate to the shared fotoapparat field.
 */
package com.lanrotro.plantix.camera.fotoapparat

import android.content.pm.PackageManager
import com.lanrotro.plantix.camera.Camera
import com.lanrotro.plantix.camera.CameraPresenter
import com.lanrotro.plantix.camera.CaptureImageListener
import com.lanrotro.plantix.camera.CapturedImage
import com.lanrotro.plantix.diagnosis_camera.CameraActivity
import com.lanrotro.plantix.remote_config.RemoteConfigValues
import io.fotoapparat.Fotoapparat
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.error.CameraErrorListener
import io.fotoapparat.exception.camera.CameraException
import io.fotoapparat.log.LogcatLogger
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.result.transformer.scaled
import io.fotoapparat.selector.aspectRatio
import io.fotoapparat.selector.back
import io.fotoapparat.view.CameraView
import io.fotoapparat.view.FocusView

open class FotoapparatCamera(presenter: CameraPresenter) : Camera {

    /**
     * Assigned by the initializer; because it is a public var, start, captureImage and
     * updateFlashMode check it for null first.
     */
    var fotoapparat: Fotoapparat? = null

    init {
        // Any other presenter implementation makes this cast throw ClassCastException.
        val context = presenter as CameraActivity

        val cameraView = CameraView(context)
        val focusView = FocusView(context)
        cameraView.addView(focusView)

        val builder = Fotoapparat.with(context).apply {
            into(cameraView)
            this.focusView(focusView)
            previewScaleType(ScaleType.CenterCrop)

            /* set configuration for the taken picture */
            val maxResolution = RemoteConfigValues.CAMERA_IMAGE_MAX_RESOLUTION.value.toInt()
            // Example: with a maximum of 2000, 16:9 widths 1920 and 2560 yield 1920, and if every
            // width is 2000 or more, the narrowest is chosen.
            photoResolution(
                aspectRatio(
                    16 / 9f,
                    selectResolution(widthThreshold = maxResolution)
                )
            )

            /* set configuration for the preview */
            val maxPreviewResolution =
                RemoteConfigValues.CAMERA_PREVIEW_MAX_RESOLUTION.value.toInt()
            previewResolution(
                aspectRatio(
                    16 / 9f,
                    selectResolution(widthThreshold = maxPreviewResolution)
                )
            )

            lensPosition(back())
            // Read once at build time, so the callback keeps this listener even if the activity's
            // property changes later.
            val failureListener = context.failureListener
            cameraErrorCallback(object : CameraErrorListener {
                override fun onError(e: CameraException) {
                    failureListener.onCameraError(e)
                }
            })
            logger(LogcatLogger())

            // Devices without flash, or a default of 2, get no flash selector here, although
            // updateFlashMode can still set one.
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                val defaultFlashMode = context.defaultFlashMode
                /* flash mode 2 is "off", no flash configuration is set for it */
                if (defaultFlashMode != 2) {
                    flash(mapFlashMode(plantixFlashMode = defaultFlashMode))
                }
            }
        }
        fotoapparat = builder.build()
        // The camera is not started here; the activity receives only the view and has to call
        // start.
        context.previewAvailableListener.onPreviewAvailable(cameraView)
    }

    override fun captureImage(listener: CaptureImageListener) {
        throwIfNotSetUp()
        val photoResult = fotoapparat!!.takePicture()
        // The photo and a half-size bitmap arrive asynchronously, and the listener is called only
        // when the bitmap is not null.
        photoResult.toPendingResult().whenAvailable { photo ->
            photoResult.toBitmap(scaled(0.5f)).whenAvailable {
                it?.let {
                    val image: CapturedImage = CapturedImage(
                        photo!!.width,
                        photo.height,
                        photo.encodedImage,
                        photo.rotationDegrees,
                        it.bitmap
                    )
                    listener.onImageCaptured(image)
                }
            }
        }
    }

    override fun start() {
        throwIfNotSetUp()
        fotoapparat!!.start()
    }

    /**
     * Unlike the other methods, stop does nothing when there is no instance instead of throwing.
     */
    override fun stop() {
        if (fotoapparat != null) {
            fotoapparat!!.stop()
        }
    }

    fun throwIfNotSetUp() {
        if (fotoapparat == null) {
            throw IllegalStateException("Camera is not setup.")
        }
    }

    /**
     * Unknown codes throw IllegalArgumentException in mapFlashMode before any configuration is
     * sent.
     */
    override fun updateFlashMode(plantixFlashMode: Int) {
        throwIfNotSetUp()
        fotoapparat!!.updateConfiguration(
            UpdateConfiguration(
                flashMode = mapFlashMode(plantixFlashMode = plantixFlashMode)
            )
        )
    }
}
