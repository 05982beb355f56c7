// Stand-in for Fotoapparat's camera exceptions (io.fotoapparat:fotoapparat, not served here).
package io.fotoapparat.exception.camera

open class CameraException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)

class UnsupportedLensException : CameraException("Device has no camera for the desired lens position(s).")

class UnsupportedConfigurationException(configurationName: String, supportedRange: ClosedRange<*>) :
    CameraException("Unsupported $configurationName. This camera supports only: $supportedRange.")

class InvalidConfigurationException(value: Any, klass: Class<*>, supportedRange: ClosedRange<*>) :
    CameraException("Invalid ${klass.simpleName} configuration: $value. This camera supports only: $supportedRange.")
