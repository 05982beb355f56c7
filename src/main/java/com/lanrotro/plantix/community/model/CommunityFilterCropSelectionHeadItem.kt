/*
 * The header row of the crop selection list, holding a string resource for its title.
 */
package com.lanrotro.plantix.community.model

import androidx.annotation.StringRes

data class CommunityFilterCropSelectionHeadItem(
    @StringRes val textRes: Int
) : CommunityFilterCropSelectionItem {

    /**
     * Any two header items count as the same row.
     */
    override fun isSameItem(otherItem: CommunityFilterCropSelectionItem): Boolean {
        return otherItem is CommunityFilterCropSelectionHeadItem
    }

    /**
     * Content always matches another header, so a different textRes is not reported as a change.
     */
    override fun isSameContent(otherItem: CommunityFilterCropSelectionItem): Boolean {
        return otherItem is CommunityFilterCropSelectionHeadItem
    }
}
