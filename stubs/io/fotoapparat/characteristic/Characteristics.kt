// Stand-in for Fotoapparat's camera characteristics (io.fotoapparat:fotoapparat, not served here).
package io.fotoapparat.characteristic

import io.fotoapparat.hardware.orientation.Orientation

sealed class LensPosition {
    object Back : LensPosition()
    object Front : LensPosition()
    object External : LensPosition()
}

data class Characteristics(
    val cameraId: Int,
    val lensPosition: LensPosition,
    val cameraOrientation: Orientation,
    val isMirrored: Boolean
)
