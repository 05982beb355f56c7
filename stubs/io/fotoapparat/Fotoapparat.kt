// Stand-in for Fotoapparat (io.fotoapparat:fotoapparat, not served here). A camera is a device, so this
// stand-in opens none: start() shows a plain preview in the CameraView, and takePicture() hands back a
// plain test picture in the selected photo resolution.
package io.fotoapparat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.error.CameraErrorListener
import io.fotoapparat.log.Logger
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.view.CameraView
import io.fotoapparat.view.FocalPointSelector
import java.util.concurrent.Executors

/**
 * This stub never calls cameraErrorListener, unlike the library, which reports camera failures to
 * it.
 */
class Fotoapparat internal constructor(
    private val cameraView: CameraView?,
    private val photoResolutionSelector: Iterable<Resolution>.() -> Resolution?,
    private val previewResolutionSelector: Iterable<Resolution>.() -> Resolution?,
    private val scaleType: ScaleType,
    private var flashSelector: (Iterable<Flash>.() -> Flash?)?,
    private val cameraErrorListener: CameraErrorListener?,
    private val logger: Logger
) {
    private var started = false

    fun start() {
        logger.log("Fotoapparat stand-in: start")
        started = true
        cameraView?.apply {
            setScaleType(scaleType)
            setPreviewResolution(previewResolutionSelector(RESOLUTIONS) ?: RESOLUTIONS.first())
            showPreview(true)
        }
    }

    fun stop() {
        logger.log("Fotoapparat stand-in: stop")
        started = false
        cameraView?.showPreview(false)
    }

    fun takePicture(): PhotoResult {
        val resolution = photoResolutionSelector(RESOLUTIONS) ?: RESOLUTIONS.first()
        logger.log("Fotoapparat stand-in: take picture $resolution, flash ${flashSelector?.invoke(FLASH_MODES)}")
        return PhotoResult(executor.submit<Bitmap> {
            Bitmap.createBitmap(resolution.width, resolution.height, Bitmap.Config.ARGB_8888).apply {
                eraseColor(PICTURE_COLOR)
            }
        })
    }

    fun updateConfiguration(newConfiguration: UpdateConfiguration) {
        // Only the flash selector is stored, and takePicture merely logs it, while the library
        // applies the new flash mode to the running camera.
        newConfiguration.flashMode?.let { flashSelector = it }
    }

    companion object {
        /** The resolutions the stand-in camera offers (16:9 and 4:3). */
        internal val RESOLUTIONS = listOf(
            Resolution(1280, 720), Resolution(1920, 1080), Resolution(3840, 2160),
            Resolution(640, 480), Resolution(1600, 1200), Resolution(4032, 3024)
        )
        internal val FLASH_MODES = setOf(Flash.Off, Flash.On, Flash.Auto)
        internal val PICTURE_COLOR = Color.rgb(110, 140, 80)
        internal val executor = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "FotoapparatStandIn").apply { isDaemon = true }
        }

        @JvmStatic
        fun with(context: Context): FotoapparatBuilder = FotoapparatBuilder(context)
    }
}

class FotoapparatBuilder internal constructor(private val context: Context) {
    private var cameraView: CameraView? = null
    private var focusView: FocalPointSelector? = null
    private var scaleType: ScaleType = ScaleType.CenterCrop
    private var photoResolution: Iterable<Resolution>.() -> Resolution? = { maxByOrNull { it.area } }
    private var previewResolution: Iterable<Resolution>.() -> Resolution? = { maxByOrNull { it.area } }
    private var lensPosition: Iterable<io.fotoapparat.characteristic.LensPosition>.() -> io.fotoapparat.characteristic.LensPosition? = { firstOrNull() }
    private var flash: (Iterable<Flash>.() -> Flash?)? = null
    private var cameraErrorListener: CameraErrorListener? = null
    private var logger: Logger = object : Logger {
        override fun log(message: String) = Unit
    }

    fun into(cameraView: CameraView): FotoapparatBuilder = apply { this.cameraView = cameraView }

    fun focusView(focusView: FocalPointSelector): FotoapparatBuilder = apply { this.focusView = focusView }

    fun previewScaleType(scaleType: ScaleType): FotoapparatBuilder = apply { this.scaleType = scaleType }

    fun photoResolution(selector: Iterable<Resolution>.() -> Resolution?): FotoapparatBuilder =
        apply { photoResolution = selector }

    fun previewResolution(selector: Iterable<Resolution>.() -> Resolution?): FotoapparatBuilder =
        apply { previewResolution = selector }

    fun lensPosition(selector: Iterable<io.fotoapparat.characteristic.LensPosition>.() -> io.fotoapparat.characteristic.LensPosition?): FotoapparatBuilder =
        apply { lensPosition = selector }

    fun flash(selector: Iterable<Flash>.() -> Flash?): FotoapparatBuilder = apply { flash = selector }

    fun cameraErrorCallback(callback: CameraErrorListener): FotoapparatBuilder = apply { cameraErrorListener = callback }

    fun logger(logger: Logger): FotoapparatBuilder = apply { this.logger = logger }

    /**
     * focusView and lensPosition go no further than the builder, so taps never trigger focusing
     * and no lens is chosen, unlike the library, where they do both.
     */
    fun build(): Fotoapparat = Fotoapparat(
        cameraView, photoResolution, previewResolution, scaleType, flash, cameraErrorListener, logger
    )
}
