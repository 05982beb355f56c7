// Stand-in for Fotoapparat's views (io.fotoapparat:fotoapparat, not served here): CameraView shows the
// preview (the stand-in's is plain), FocusView reports taps as focus requests.
package io.fotoapparat.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import io.fotoapparat.Fotoapparat
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.parameter.ScaleType

sealed class Preview {
    class Surface(val surfaceHolder: SurfaceHolder) : Preview()
}

interface CameraRenderer {
    fun setScaleType(scaleType: ScaleType)
    fun setPreviewResolution(resolution: Resolution)
    val preview: Preview
}

data class FocalRequest(val point: PointF, val previewResolution: Resolution)

interface FocalPointSelector {
    fun setFocalPointListener(listener: (FocalRequest) -> Unit)
}

class CameraView(context: Context) : FrameLayout(context), CameraRenderer {
    private var scaleType: ScaleType = ScaleType.CenterCrop
    private var previewResolution: Resolution? = null

    override fun setScaleType(scaleType: ScaleType) {
        this.scaleType = scaleType
    }

    /**
     * The resolution is only stored, whereas the library's CameraView also sizes and crops the
     * preview to it according to the scale type.
     */
    override fun setPreviewResolution(resolution: Resolution) {
        previewResolution = resolution
    }

    override val preview: Preview by lazy {
        Preview.Surface(SurfaceView(context).also { addView(it, 0) }.holder)
    }

    internal fun showPreview(show: Boolean) {
        setBackgroundColor(if (show) Fotoapparat.PICTURE_COLOR else 0)
    }
}

class FocusView(context: Context) : View(context), FocalPointSelector {
    private var listener: ((FocalRequest) -> Unit)? = null

    override fun setFocalPointListener(listener: (FocalRequest) -> Unit) {
        this.listener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && width > 0 && height > 0) {
            listener?.invoke(FocalRequest(PointF(event.x, event.y), Resolution(width, height)))
        }
        return true
    }
}
