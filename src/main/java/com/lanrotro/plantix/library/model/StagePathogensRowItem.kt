/*
 * Holds one crop stage's row of pathogen entries, together with the crop, a view-all card flag and
 * a mutable isInitUpdate flag. Rows match when they refer to the same stage object. Content
 * compares the row list by equals, the crop by reference, and both flags. equals covers all five
 * fields, taking the stage and the crop by reference.
 */
package com.lanrotro.plantix.library.model

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop_advisory.CropStage
import com.lanrotro.plantix.pathogen_ui.model.PathogenRowItem

class StagePathogensRowItem(
    cropStage: CropStage,
    pathogensRowItems: List<PathogenRowItem>,
    showViewAllCard: Boolean,
    crop: Crop,
    isInitUpdate: Boolean
) : StageListItem {

    val cropStage: CropStage
    val pathogensRowItems: List<PathogenRowItem>
    val showViewAllCard: Boolean
    val crop: Crop
    /**
     * The only var here: it starts false, is set from the constructor argument in init, and may be
     * reassigned later, which changes the results of both isSameContent and equals.
     */
    var isInitUpdate = false

    init {
        this.cropStage = cropStage
        this.pathogensRowItems = pathogensRowItems
        this.showViewAllCard = showViewAllCard
        this.crop = crop
        this.isInitUpdate = isInitUpdate
    }

    override fun isSameItem(otherItem: StageListItem): Boolean {
        return otherItem is StagePathogensRowItem && otherItem.cropStage === cropStage
    }

    override fun isSameContent(otherItem: StageListItem): Boolean {
        return if (otherItem is StagePathogensRowItem) {
            // List equality goes element by element, so a reordered or resized pathogen list
            // reports changed content.
            otherItem.pathogensRowItems == pathogensRowItems
                    && otherItem.showViewAllCard == showViewAllCard
                    && otherItem.crop === crop
                    && otherItem.isInitUpdate == isInitUpdate
        } else {
            false
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StagePathogensRowItem) return false
        if (cropStage !== other.cropStage) return false
        if (pathogensRowItems != other.pathogensRowItems) return false
        if (showViewAllCard != other.showViewAllCard) return false
        if (crop !== other.crop) return false
        if (isInitUpdate != other.isInitUpdate) return false
        return true
    }

    override fun hashCode(): Int {
        var result: Int = cropStage.hashCode()
        result = 31 * result + pathogensRowItems.hashCode()
        result = 31 * result + showViewAllCard.hashCode()
        result = 31 * result + crop.hashCode()
        result = 31 * result + isInitUpdate.hashCode()
        return result
    }

    override fun toString(): String {
        return "StagePathogensRowItem(cropStage=" + cropStage + ", pathogensRowItems=" + pathogensRowItems + ", showViewAllCard=" + showViewAllCard + ", crop=" + crop + ", isInitUpdate=" + isInitUpdate + ")"
    }
}
