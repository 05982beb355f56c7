/*
 * Row model for a crop choice dialog that carries a display name and icon, and is matched during
 * diffing by crop object identity.
 */
package com.lanrotro.plantix.ui.dialog

import androidx.annotation.DrawableRes
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

data class CropSelectionDialogItem(
    val crop: Crop,
    val name: String,
    @DrawableRes val icon: Int
) : SimpleDiffCallback.DiffComparable<CropSelectionDialogItem> {

    override fun isSameItem(item: CropSelectionDialogItem?): Boolean =
        crop === item?.crop ?: false

    /**
     * Returns true for any item, so matched rows always count as having equal content.
     */
    override fun isSameContent(item: CropSelectionDialogItem?): Boolean = true
}
