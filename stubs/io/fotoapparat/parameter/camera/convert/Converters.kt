// Stand-in for Fotoapparat's parameter converters (io.fotoapparat:fotoapparat, not served here): camera
// parameter values to and from Fotoapparat's types.
@file:JvmName("Converters")
@file:Suppress("DEPRECATION")

package io.fotoapparat.parameter.camera.convert

import android.hardware.Camera
import io.fotoapparat.parameter.AntiBandingMode
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.FpsRange

/**
 * Red-eye and torch flash codes give null here, since this stub's Flash has no such values,
 * whereas the library maps them to Flash.AutoRedEye and Flash.Torch.
 */
fun String.toFlashMode(): Flash? = when (this) {
    Camera.Parameters.FLASH_MODE_OFF -> Flash.Off
    Camera.Parameters.FLASH_MODE_ON -> Flash.On
    Camera.Parameters.FLASH_MODE_AUTO -> Flash.Auto
    else -> null
}

fun Flash.toCode(): String = when (this) {
    Flash.Off -> Camera.Parameters.FLASH_MODE_OFF
    Flash.On -> Camera.Parameters.FLASH_MODE_ON
    Flash.Auto -> Camera.Parameters.FLASH_MODE_AUTO
}

fun String.toFocusMode(): FocusMode? = when (this) {
    Camera.Parameters.FOCUS_MODE_EDOF -> FocusMode.Edof
    Camera.Parameters.FOCUS_MODE_AUTO -> FocusMode.Auto
    Camera.Parameters.FOCUS_MODE_MACRO -> FocusMode.Macro
    Camera.Parameters.FOCUS_MODE_FIXED -> FocusMode.Fixed
    Camera.Parameters.FOCUS_MODE_INFINITY -> FocusMode.Infinity
    Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO -> FocusMode.ContinuousFocusVideo
    Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE -> FocusMode.ContinuousFocusPicture
    else -> null
}

fun IntArray.toFpsRange(): FpsRange =
    FpsRange(this[Camera.Parameters.PREVIEW_FPS_MIN_INDEX], this[Camera.Parameters.PREVIEW_FPS_MAX_INDEX])

fun String.toAntiBandingMode(): AntiBandingMode? = when (this) {
    Camera.Parameters.ANTIBANDING_AUTO -> AntiBandingMode.Auto
    Camera.Parameters.ANTIBANDING_50HZ -> AntiBandingMode.Hz50
    Camera.Parameters.ANTIBANDING_60HZ -> AntiBandingMode.Hz60
    Camera.Parameters.ANTIBANDING_OFF -> AntiBandingMode.None
    else -> null
}
