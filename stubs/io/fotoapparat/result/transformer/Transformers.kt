// Stand-in for Fotoapparat's size transformers (io.fotoapparat:fotoapparat, not served here).
@file:JvmName("Transformers")

package io.fotoapparat.result.transformer

import io.fotoapparat.parameter.Resolution

/** The size times the factor. */
fun scaled(scaleFactor: Float): (Resolution) -> Resolution = { input ->
    Resolution((input.width * scaleFactor).toInt(), (input.height * scaleFactor).toInt())
}
