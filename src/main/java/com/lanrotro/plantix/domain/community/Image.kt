/*
 * A serializable image with a key, a URL and an ordering position.
 */
package com.lanrotro.plantix.domain.community

import java.io.Serializable

interface Image : Serializable {
    companion object {
        /**
         * Orders images by ascending position using Double.compare, so NaN sorts last.
         */
        @JvmField
        val COMPARATOR: Comparator<Image> = Comparator { o1: Image, o2: Image ->
            java.lang.Double.compare(
                o1.position,
                o2.position
            )
        }
    }

    val key: String
    val position: Double
    val url: String
}
