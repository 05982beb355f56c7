/*
 * A data-free stage list entry that matches only itself and whose content always counts as
 * unchanged.
 */
package com.lanrotro.plantix.library.model

object StageListAdvertisementPixelHolderItem : StageListItem {

    override fun isSameItem(otherItem: StageListItem): Boolean {
        return otherItem is StageListAdvertisementPixelHolderItem
    }

    override fun isSameContent(otherItem: StageListItem): Boolean {
        return true
    }

}
