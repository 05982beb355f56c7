package com.lanrotro.plantix.camera.fotoapparat

import io.fotoapparat.parameter.Resolution

/* picks the widest resolution below the threshold, otherwise the narrowest one available */
internal fun selectResolution(widthThreshold: Int): Iterable<Resolution>.() -> Resolution? = {
    filter { it.width < widthThreshold }.maxByOrNull { it.width }
        ?: minByOrNull { it.width }
        ?: throw NoSuchElementException("No photo resolution found for chosen aspect ratio.")
}
