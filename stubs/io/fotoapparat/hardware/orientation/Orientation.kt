// Stand-in for Fotoapparat's orientation types (io.fotoapparat:fotoapparat, not served here).
package io.fotoapparat.hardware.orientation

import android.content.Context
import android.view.Surface
import android.view.WindowManager

sealed class Orientation(val degrees: Int) {
    sealed class Vertical(degrees: Int) : Orientation(degrees) {
        object Portrait : Vertical(0)
        object ReversePortrait : Vertical(180)
    }

    sealed class Horizontal(degrees: Int) : Orientation(degrees) {
        object Landscape : Horizontal(90)
        object ReverseLandscape : Horizontal(270)
    }
}

data class OrientationState(
    val deviceOrientation: Orientation,
    val screenOrientation: Orientation
)

/** Reads the screen's rotation; the stand-in takes the device to be held the same way. */
class OrientationSensor(private val context: Context) {
    val lastKnownOrientationState: OrientationState
        get() {
            @Suppress("DEPRECATION")
            val rotation = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
            val orientation = when (rotation) {
                Surface.ROTATION_90 -> Orientation.Horizontal.Landscape
                Surface.ROTATION_180 -> Orientation.Vertical.ReversePortrait
                Surface.ROTATION_270 -> Orientation.Horizontal.ReverseLandscape
                else -> Orientation.Vertical.Portrait
            }
            return OrientationState(orientation, orientation)
        }
}
