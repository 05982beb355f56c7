/*
 * Models a pesticides header entry holding three flags and a crop, and checks whether another
 * entry shows the same content.
 */
package com.lanrotro.plantix.diagnosis.model

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.library.CropPresentation

data class PathogenVectorPesticidesHeadItem(
    val hasPesticides: Boolean,
    val hasChemicalPesticides: Boolean,
    val isLoadingPesticides: Boolean,
    val crop: Crop
) : PathogenVectorItem {
    /**
     * Resolved once on first access; declared in the body, so data-class equals ignores it.
     */
    val cropPresenter by lazy { CropPresentation.get(crop) }

    override val type: Int
        get() = 2
    override fun isSameContent(other: PathogenVectorItem): Boolean {
        return if (other !is PathogenVectorPesticidesHeadItem) {
            false
        } else {
            hasPesticides == other.hasPesticides
                    && hasChemicalPesticides == other.hasChemicalPesticides
                    && isLoadingPesticides == other.isLoadingPesticides
                    && crop === other.crop
        }
    }
}
