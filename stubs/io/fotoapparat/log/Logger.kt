// Stand-in for Fotoapparat's loggers (io.fotoapparat:fotoapparat, not served here).
package io.fotoapparat.log

import android.util.Log

interface Logger {
    fun log(message: String)
}

class LogcatLogger : Logger {
    override fun log(message: String) {
        Log.d("Fotoapparat", message)
    }
}
