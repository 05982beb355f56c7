package com.lanrotro.plantix.field_monitoring.ui

import com.lanrotro.plantix.adaptive_image.AdaptiveUrl

/**
 * Sealed, so the when in bind stays exhaustive; aspect ratios are "W:H" strings for
 * dimensionRatio.
 */
sealed interface ParagraphImages {

    data class SingleImage(
        val imageUrl: AdaptiveUrl,
        val aspectRatio: String = "16:9",
        val caption: CharSequence? = null
    ) : ParagraphImages

    data class TwoImages(
        val imageUrl1: AdaptiveUrl,
        val imageUrl2: AdaptiveUrl,
        val aspectRatio: String = "1:1",
        val singleCaption: CharSequence? = null,
        val imageCaption1: CharSequence? = null,
        val imageCaption2: CharSequence? = null,
    ) : ParagraphImages
}
