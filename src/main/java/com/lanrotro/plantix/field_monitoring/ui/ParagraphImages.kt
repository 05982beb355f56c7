/*
 * Describes a paragraph's images as either one image or a pair, each with a ConstraintLayout ratio
 * string and optional captions. A pair shares one ratio and has a shared caption plus one caption
 * per image.
 */
package com.lanrotro.plantix.field_monitoring.ui

import com.lanrotro.plantix.adaptive_image.AdaptiveUrl

sealed interface ParagraphImages {

    data class SingleImage(
        val image: AdaptiveUrl,
        val aspectRatio: String = "16:9",
        val contentCaption: CharSequence? = null
    ) : ParagraphImages

    data class TwoImages(
        val image1: AdaptiveUrl,
        val image2: AdaptiveUrl,
        val aspectRatio: String = "1:1",
        val contentCaption: CharSequence? = null,
        val contentCaption1: CharSequence? = null,
        val contentCaption2: CharSequence? = null,
    ) : ParagraphImages
}
