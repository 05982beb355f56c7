/*
 * Pairs a selected crop with its presenter for a diffed list. Rows match by crop reference, and a
 * matched row never reports changed content.
 */
package com.lanrotro.plantix.focus_crops.model

import com.lanrotro.plantix.library.CropPresenter
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

class SelectedCropItem(
    val crop: Crop,
    val cropPresenter: CropPresenter
) : SimpleDiffCallback.DiffComparable<SelectedCropItem> {
    override fun isSameItem(otherItem: SelectedCropItem): Boolean {
        return crop === otherItem.crop
    }

    /**
     * This always returns true, so a row that isSameItem matches is never rebound because of a
     * content change.
     */
    override fun isSameContent(otherItem: SelectedCropItem): Boolean {
        return true
    }

    override fun toString(): String {
        return "SelectedCropItem(crop=$crop, cropPresenter=$cropPresenter)"
    }

    /**
     * The crop is compared by reference, as in isSameItem, while the presenter is compared with
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedCropItem) return false

        if (crop !== other.crop) return false
        if (cropPresenter != other.cropPresenter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = crop.hashCode()
        result = 31 * result + cropPresenter.hashCode()
        return result
    }
}
