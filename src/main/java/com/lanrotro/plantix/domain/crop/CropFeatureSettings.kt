/*
 * Persists, per feature, the crop the user last picked.
 */
package com.lanrotro.plantix.domain.crop

interface CropFeatureSettings {
    /**
     * A null result makes the selection use case fall back to a computed default.
     */
    fun getLastSelectedCropFeatureCrop(feature: CropFeature): Crop?
    fun setLastSelectedCropFeatureCrop(feature : CropFeature, crop : Crop)
}
