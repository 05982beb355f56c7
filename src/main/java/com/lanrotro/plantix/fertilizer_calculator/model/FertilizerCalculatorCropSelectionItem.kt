/*
 * Represents the crop-selection row of the fertilizer calculator list and tells a list differ how
 * it relates to another row. Any two such rows count as the same item, while content equality and
 * change payloads compare the crop and selection fields.
 */
package com.lanrotro.plantix.fertilizer_calculator.model

import com.lanrotro.plantix.domain.crop.Crop

data class FertilizerCalculatorCropSelectionItem(
    val currentCrop: Crop,
    val userSelectedFocusCrops: List<Crop>,
    val otherSelectableCrops: List<Crop>,
    val isSelectionEnabled: Boolean,
) : FertilizerCalculatorItem {

    override fun isSameItem(otherItem: FertilizerCalculatorItem): Boolean {
        return otherItem is FertilizerCalculatorCropSelectionItem
    }

    /**
     * The current crop is compared by reference, and the two crop lists by element equality.
     */
    override fun isSameContent(otherItem: FertilizerCalculatorItem): Boolean {
        return otherItem is FertilizerCalculatorCropSelectionItem
                && otherItem.currentCrop === currentCrop
                && otherItem.userSelectedFocusCrops == userSelectedFocusCrops
                && otherItem.otherSelectableCrops == otherSelectableCrops
                && otherItem.isSelectionEnabled == isSelectionEnabled
    }

    /**
     * Only current-crop and selection-mode changes yield payload codes. When neither differs, or
     * the other row is of another type, null is returned.
     */
    override fun generatePayloadFor(differentItem: FertilizerCalculatorItem): Collection<Int>? {
        return if (differentItem is FertilizerCalculatorCropSelectionItem) {
            buildSet {
                if (differentItem.currentCrop !== currentCrop) {
                    add(PAYLOAD_CURRENT_CROP_CHANGED)
                }
                if (differentItem.isSelectionEnabled != isSelectionEnabled) {
                    add(PAYLOAD_SELECTION_MODE_CHANGED)
                }
            }.ifEmpty { null }
        } else {
            null
        }
    }

    companion object {
        private const val PAYLOAD_CURRENT_CROP_CHANGED = 0
        private const val PAYLOAD_SELECTION_MODE_CHANGED = 1
    }
}
