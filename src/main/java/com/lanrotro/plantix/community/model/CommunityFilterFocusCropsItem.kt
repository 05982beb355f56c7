/*
 * A row that wraps the user's focus crops as one list inside the crop selection list.
 */
package com.lanrotro.plantix.community.model

data class CommunityFilterFocusCropsItem(
    val userFocusCrops: List<CommunityFilterCropItem>
) : CommunityFilterCropSelectionItem {

    override fun isSameItem(otherItem: CommunityFilterCropSelectionItem): Boolean {
        return otherItem is CommunityFilterFocusCropsItem
    }

    /**
     * Content always matches another focus-crops row, so changes to userFocusCrops are not
     * reported by this check.
     */
    override fun isSameContent(otherItem: CommunityFilterCropSelectionItem): Boolean {
        return otherItem is CommunityFilterFocusCropsItem
    }
}
