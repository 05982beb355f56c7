/*
 * Builds the ordered list of images, each tagged with a crop, shown for a pathogen. Images
 * specific to the requested crop are tried first, and the pathogen's per-crop images are used only
 * when those yield nothing. A preview URL given with a known crop is placed first, and an empty
 * result falls back to default images, so the returned list always has at least one entry.
 */
package com.lanrotro.plantix.util

import com.lanrotro.plantix.data.common.AdaptiveUrlImpl
import com.lanrotro.plantix.domain.AdaptiveUrl
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.Pathogen
import com.lanrotro.plantix.ui.util.ABTestUtils.TabsColoring

data class PathogenImageHolder(val imageUrl: AdaptiveUrl, val crop: Crop) {
    companion object {
        fun create(
            pathogen: Pathogen,
            requestedCropId: String?,
            previewImageUrl: String?
        ): List<PathogenImageHolder> {
            val images = mutableListOf<PathogenImageHolder>()
            // Null when no id is given, which also skips the preview and the crop-specific default
            // below.
            val requestedCrop = requestedCropId?.let { Crop.fromKey(requestedCropId) }
            if (requestedCrop != null) {
                val cropSpecificImages = TabsColoring.getCropSpecificImages(pathogen, requestedCrop.key)
                images += cropSpecificImages.map { PathogenImageHolder(it, requestedCrop) }
            }
            if (images.isEmpty()) {
                // If two entries share a crop id, associateBy keeps only the last one's image
                // names.
                val imagesByCrop = pathogen.pathogenImages
                    .associateBy(
                        { it.cropId },
                        { it.imageNames.mapIndexed { _, url -> AdaptiveUrlImpl(url) } }
                    )
                for ((cropId, imageUrls) in imagesByCrop) {
                    val crop = Crop.fromKey(cropId)
                    // Images under ADDITIONAL are kept only when ADDITIONAL itself was the
                    // requested crop.
                    if (crop == Crop.ADDITIONAL && crop != requestedCrop) {
                        continue
                    }
                    images += imageUrls.map { PathogenImageHolder(it, crop) }
                }
            }
            // The preview image goes first, without repeating it further down the list
            if (previewImageUrl != null && requestedCrop != null) {
                val previewImage = PathogenImageHolder(AdaptiveUrlImpl(previewImageUrl), requestedCrop)
                // Matching is on the raw URL string.
                val otherImages = images.filter {
                    it.imageUrl.urlOrigin != previewImageUrl
                }
                images.clear()
                images += listOf(previewImage)
                images += otherImages
            }
            if (images.isEmpty()) {
                if (requestedCrop != null) {
                    val defaultImage = TabsColoring.getCropSpecificDefaultImage(pathogen, requestedCrop.key)
                    if (defaultImage != null) {
                        images += PathogenImageHolder(defaultImage, requestedCrop)
                    }
                }
                // Reached when there is no requested crop or it has no default image, so the
                // pathogen default is added under ADDITIONAL.
                if (images.isEmpty()) {
                    val defaultImage = pathogen.defaultImageName
                    images += listOf(PathogenImageHolder(AdaptiveUrlImpl(defaultImage), Crop.ADDITIONAL))
                }
            }
            return images
        }
    }
}
