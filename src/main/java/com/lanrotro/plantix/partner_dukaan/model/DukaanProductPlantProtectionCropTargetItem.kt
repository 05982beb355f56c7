/*
 * Expandable crop row listing target pathogens by integer key; besides item and content checks it
 * builds a payload that flags a change of the expansion state.
 */
package com.lanrotro.plantix.partner_dukaan.model

import com.lanrotro.plantix.domain.crop.Crop

data class DukaanProductPlantProtectionCropTargetItem(
    val crop: Crop,
    val targetPathogens: Map<Int, String>,
    val isExpanded: Boolean
) : DukaanProductItem {
    /**
     * === checks reference identity, so an equal but separately built Crop counts as a different
     * row.
     */
    override fun isSameItem(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductPlantProtectionCropTargetItem
                && otherItem.crop === crop
    }

    /**
     * Crop is not compared here, and the pathogen maps are equal when they hold the same key-value
     * pairs.
     */
    override fun isSameContent(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductPlantProtectionCropTargetItem
                && otherItem.targetPathogens == targetPathogens
                && otherItem.isExpanded == isExpanded
    }

    /**
     * Example: old isExpanded false and new true gives [EXPANDED_CHANGED]; an unchanged flag gives
     * an empty list; another row type gives null.
     */
    override fun generatePayloadFor(differentItem: DukaanProductItem): Collection<Int>? {
        if (differentItem is DukaanProductPlantProtectionCropTargetItem) {
            return arrayListOf<Int>().apply {
                if (differentItem.isExpanded != isExpanded) {
                    add(EXPANDED_CHANGED)
                }
            }
        }
        return null
    }

    companion object {
        private const val EXPANDED_CHANGED = 0
    }
}
