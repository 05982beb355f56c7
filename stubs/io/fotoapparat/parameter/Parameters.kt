// Stand-in for Fotoapparat's camera parameter types (io.fotoapparat:fotoapparat, not served here).
package io.fotoapparat.parameter

sealed class ScaleType {
    object CenterCrop : ScaleType()
    object CenterInside : ScaleType()
}

sealed class Flash {
    object Off : Flash()
    object On : Flash()
    object Auto : Flash()
}

sealed class FocusMode {
    object Fixed : FocusMode()
    object Infinity : FocusMode()
    object Macro : FocusMode()
    object Auto : FocusMode()
    object ContinuousFocusPicture : FocusMode()
    object ContinuousFocusVideo : FocusMode()
    object Edof : FocusMode()
}

sealed class AntiBandingMode {
    object Auto : AntiBandingMode()
    object Hz50 : AntiBandingMode()
    object Hz60 : AntiBandingMode()
    object None : AntiBandingMode()
}

/** Frames per second times 1000, as the camera reports them. */
data class FpsRange(val min: Int, val max: Int)

sealed class Zoom {
    object FixedZoom : Zoom()
    data class VariableZoom(val maxZoom: Int, val zoomRatios: List<Int>) : Zoom()
}
