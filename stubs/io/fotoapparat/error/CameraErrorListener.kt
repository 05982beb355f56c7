// Stand-in for Fotoapparat's CameraErrorListener (io.fotoapparat:fotoapparat, not served here).
package io.fotoapparat.error

import io.fotoapparat.exception.camera.CameraException

interface CameraErrorListener {
    fun onError(e: CameraException)
}
