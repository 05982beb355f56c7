// Stand-in for Fotoapparat's PendingResult (io.fotoapparat:fotoapparat, not served here): a result made in
// the background; whenAvailable gets it (null on failure) on the main thread.
package io.fotoapparat.result

import io.fotoapparat.Fotoapparat
import io.fotoapparat.hardware.executeMainThread

class PendingResult<T> internal constructor(private val producer: () -> T) {

    fun whenAvailable(callback: (T?) -> Unit) {
        Fotoapparat.executor.execute {
            val result = try {
                producer()
            } catch (e: Exception) {
                null
            }
            executeMainThread { callback(result) }
        }
    }
}
