/*
 * Holds the head of one crop stage section: the stage, its crop and whether a view-all button
 * shows. Entries match by the stage object itself, and content compares the crop object and the
 * button flag.
 */
package com.lanrotro.plantix.library.model

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop_advisory.CropStage

class StageHeadItem(cropStage: CropStage, crop: Crop, showViewAllButton: Boolean) : StageListItem {
    val cropStage: CropStage
    val crop: Crop
    val showViewAllButton: Boolean

    init {
        this.cropStage = cropStage
        this.crop = crop
        this.showViewAllButton = showViewAllButton
    }

    override fun isSameItem(otherItem: StageListItem): Boolean {
        return otherItem is StageHeadItem && otherItem.cropStage === cropStage
    }

    override fun isSameContent(otherItem: StageListItem): Boolean {
        // The stage is not compared here, and a different crop instance counts as changed content
        // even when its data is equal.
        return if (otherItem is StageHeadItem) otherItem.crop === crop && otherItem.showViewAllButton == showViewAllButton else false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StageHeadItem) return false
        // Stage and crop use reference comparison rather than equals, so two equal but separate
        // objects make the items unequal.
        if (cropStage !== other.cropStage) return false
        if (crop !== other.crop) return false
        if (showViewAllButton != other.showViewAllButton) return false
        return true
    }

    override fun hashCode(): Int {
        var result: Int = cropStage.hashCode()
        result = 31 * result + crop.hashCode()
        result = 31 * result + java.lang.Boolean.hashCode(showViewAllButton)
        return result
    }

    override fun toString(): String {
        return "StageHeadItem(cropStage=" + cropStage + ", crop=" + crop + ", showViewAllButton=" + showViewAllButton + ")"
    }
}
