/*
 * A selectable crop row for the crop filter list, compared by crop reference for identity and by
 * selection flag for content.
 */
package com.lanrotro.plantix.community.model

import com.lanrotro.plantix.domain.crop.Crop

data class CommunityFilterCropItem(
    val crop: Crop,
    val name: String,
    var isSelected: Boolean
) : CommunityFilterCropSelectionItem {

    /**
     * Uses reference identity (===), so an equal but distinct Crop instance counts as a different
     * row.
     */
    override fun isSameItem(otherItem: CommunityFilterCropSelectionItem): Boolean {
        return otherItem is CommunityFilterCropItem && otherItem.crop === crop
    }

    /**
     * Only the selection is compared, so a changed name alone is not reported as a content change.
     */
    override fun isSameContent(otherItem: CommunityFilterCropSelectionItem): Boolean {
        return otherItem is CommunityFilterCropItem && otherItem.isSelected == isSelected
    }
}
