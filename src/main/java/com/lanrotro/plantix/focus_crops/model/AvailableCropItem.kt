/*
 * Wraps a crop with its icon, name and selectable flag for a diffed list. Rows match by crop
 * reference and count as changed only when selectability differs.
 */
package com.lanrotro.plantix.focus_crops.model

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

data class AvailableCropItem(
    val crop: Crop,
    val cropIconRes: Int,
    val cropName: String,
    val isSelectable: Boolean
) : SimpleDiffCallback.DiffComparable<AvailableCropItem> {
    override fun isSameItem(otherItem: AvailableCropItem): Boolean {
        return crop === otherItem.crop
    }

    /**
     * Icon and name are not compared, so a change to either alone does not trigger a rebind.
     */
    override fun isSameContent(otherItem: AvailableCropItem): Boolean {
        return isSelectable == otherItem.isSelectable
    }
}
