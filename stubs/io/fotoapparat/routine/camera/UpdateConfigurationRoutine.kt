// Stand-in for Fotoapparat's configuration routine (io.fotoapparat:fotoapparat, not served here).
@file:JvmName("UpdateConfigurationRoutine")

package io.fotoapparat.routine.camera

import io.fotoapparat.hardware.CameraDevice
import io.fotoapparat.hardware.Device
import kotlinx.coroutines.ExperimentalCoroutinesApi

/** Applies the device's settings (the flash mode it selects) to the opened camera. */
@OptIn(ExperimentalCoroutinesApi::class)
fun Device.updateCameraConfiguration(cameraDevice: CameraDevice) {
    val flashModes = cameraDevice.capabilities.getCompleted().flashModes
    cameraDevice.updateFlash(flashSelector?.invoke(flashModes))
}
