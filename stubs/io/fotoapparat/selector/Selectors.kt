// Stand-in for Fotoapparat's selectors (io.fotoapparat:fotoapparat, not served here): functions that pick
// one of the values a camera offers.
@file:JvmName("Selectors")

package io.fotoapparat.selector

import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.parameter.Resolution

/** The value if offered, else none. */
fun <T> single(preference: T): Iterable<T>.() -> T? = { if (contains(preference)) preference else null }

/** The back camera if there is one. */
fun back(): Iterable<LensPosition>.() -> LensPosition? = single(LensPosition.Back)

/** Of the resolutions within the tolerance of the aspect ratio, the one the selector picks. */
fun aspectRatio(
    aspectRatio: Float,
    selector: Iterable<Resolution>.() -> Resolution?,
    tolerance: Double = 0.0
): Iterable<Resolution>.() -> Resolution? = {
    val maxDifference = aspectRatio * tolerance + 0.0001
    filter { Math.abs(it.width.toDouble() / it.height - aspectRatio) <= maxDifference }.selector()
}
