/*
 * Holds the crop chosen for a feature and the other crops on offer, split on demand into the
 * user's focus crops and the rest.
 */
package com.lanrotro.plantix.domain.crop

data class CropFeatureSelection(
    val selectedCrop: Crop,
    val availableCrops: List<AvailableCrop>
) {
    /**
     * Lazy body properties are computed once on first read and are not part of equals, hashCode or
     * copy.
     */
    val availableFocusCrops: List<Crop> by lazy {
        availableCrops.filter { it.isUserFocusCrop }.map { it.crop }
    }
    val availableNonFocusCrops: List<Crop> by lazy {
        availableCrops.filterNot { it.isUserFocusCrop }.map { it.crop }
    }
    data class AvailableCrop(
        val crop: Crop,
        val isUserFocusCrop: Boolean
    )
}
