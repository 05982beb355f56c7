/*
 * Lets callers start and stop a camera, set an int-coded flash mode and capture an image.
 */
package com.lanrotro.plantix.camera

interface Camera {
    fun captureImage(listener: CaptureImageListener)
    fun start()
    fun stop()
    fun updateFlashMode(plantixFlashMode: Int)
}
