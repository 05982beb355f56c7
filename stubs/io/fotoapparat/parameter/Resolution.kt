// Stand-in for Fotoapparat's Resolution (io.fotoapparat:fotoapparat, not served here).
package io.fotoapparat.parameter

data class Resolution(val width: Int, val height: Int) {
    val area: Int get() = width * height
}
