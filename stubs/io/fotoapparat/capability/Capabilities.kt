// Stand-in for Fotoapparat's Capabilities (io.fotoapparat:fotoapparat, not served here): what a camera can do.
package io.fotoapparat.capability

import io.fotoapparat.parameter.AntiBandingMode
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.FpsRange
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.parameter.Zoom

data class Capabilities(
    val zoom: Zoom,
    val flashModes: Set<Flash>,
    val focusModes: Set<FocusMode>,
    val canSmoothZoom: Boolean,
    val maxFocusAreas: Int,
    val maxMeteringAreas: Int,
    val jpegQualityRange: IntRange,
    val exposureCompensationRange: IntRange,
    val previewFpsRanges: Set<FpsRange>,
    val antiBandingModes: Set<AntiBandingMode>,
    val pictureResolutions: Set<Resolution>,
    val previewResolutions: Set<Resolution>,
    val sensorSensitivities: Set<Int>
)
