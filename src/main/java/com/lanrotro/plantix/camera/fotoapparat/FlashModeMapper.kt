/*
 * Turns the flash codes 0, 1 and 2 into Fotoapparat selectors that choose only Auto, On or Off
 * from the supported modes, and throws IllegalArgumentException for any other code.
 */
@file:JvmName("FlashModeMapper")

package com.lanrotro.plantix.camera.fotoapparat

import io.fotoapparat.parameter.Flash
import io.fotoapparat.selector.single

internal fun mapFlashMode(plantixFlashMode: Int): Iterable<Flash>.() -> Flash? {
    return when (plantixFlashMode) {
        0 -> {
            single(Flash.Auto)
        }
        1 -> {
            single(Flash.On)
        }
        2 -> {
            single(Flash.Off)
        }
        else -> throw IllegalArgumentException("Can't map flash mode '$plantixFlashMode' to fotoapparat flash mode.")
    }
}
