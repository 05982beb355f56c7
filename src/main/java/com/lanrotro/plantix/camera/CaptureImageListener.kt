/*
 * A single-method callback for a captured image, usable as a Kotlin lambda.
 */
package com.lanrotro.plantix.camera

fun interface CaptureImageListener {
    fun onImageCaptured(image: CapturedImage)
}
