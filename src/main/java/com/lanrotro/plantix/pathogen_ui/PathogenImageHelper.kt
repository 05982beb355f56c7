/*
 * Resolves image URLs for a pathogen shown under a crop: the image names listed for that crop,
 * with cropId matched ignoring case, else a single image from the crop's default map or the
 * pathogen's default. The top-level functions only forward to the object.
 */
package com.lanrotro.plantix.pathogen_ui

import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.domain.pathogens.Pathogen

/**
 * A pathogen's images for a crop: the crop's own images, else the crop's default image, else the
 * pathogen's default image.
 */
object PathogenImageHelper {

    fun getCropSpecificImagesOrDefault(pathogen: Pathogen, cropKey: String): List<AdaptiveUrl> {
        // Only the first entry whose cropId matches is used; an entry with an empty name list
        // counts as no images.
        val images = pathogen.pathogenImages.firstOrNull { it.cropId.equals(cropKey, ignoreCase = true) }
            ?.imageNames?.map { AdaptiveUrl(it) }
        // The result is never empty, so first() in getCropSpecificImageOrDefault cannot throw.
        return if (!images.isNullOrEmpty()) images else listOf(getCropDefaultImage(pathogen, cropKey))
    }

    fun getCropSpecificImageOrDefault(pathogen: Pathogen, cropKey: String): AdaptiveUrl =
        getCropSpecificImagesOrDefault(pathogen, cropKey).first()

    /**
     * Unlike the cropId match above, this map lookup uses cropKey as given, so its case must match
     * the map's keys exactly.
     */
    private fun getCropDefaultImage(pathogen: Pathogen, cropKey: String) =
        AdaptiveUrl(pathogen.cropSpecificDefaultImages[cropKey] ?: pathogen.defaultImageName)
}

fun Pathogen.getCropSpecificImagesOrDefault(cropKey: String): List<AdaptiveUrl> =
    PathogenImageHelper.getCropSpecificImagesOrDefault(this, cropKey)

fun getCropSpecificImageOrDefault(pathogen: Pathogen, cropKey: String): AdaptiveUrl =
    PathogenImageHelper.getCropSpecificImageOrDefault(pathogen, cropKey)
