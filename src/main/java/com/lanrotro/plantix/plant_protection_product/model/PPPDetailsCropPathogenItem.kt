/*
 * Data-class row for the crop and pathogen pickers. It carries the current selections, an enabled
 * flag and the arguments for both selection dialogs, whose lists default to empty.
 */
package com.lanrotro.plantix.plant_protection_product.model

import com.lanrotro.plantix.crop_ui.CropSelectionArguments
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.plant_protection_product_ui.dialog.PPPPathogenSelectionDialogArguments
import com.lanrotro.plantix.plant_protection_product_ui.dialog.PPPPathogenSelectionDialogItem

internal data class PPPDetailsCropPathogenItem(
    val selectedCrop: Crop?,
    val selectedPathogen: PPPPathogenSelectionDialogItem?,
    val isEnabled: Boolean,
    val cropSelectionDialogArguments: CropSelectionArguments = CropSelectionArguments(emptyList()),
    val pathogenSelectionDialogArguments: PPPPathogenSelectionDialogArguments = PPPPathogenSelectionDialogArguments(emptyList()),
) : PPPDetailsItem {

    /**
     * Any two of these rows are the same item whatever their selections, so the row is only ever
     * updated in place.
     */
    override fun isSameItem(otherItem: PPPDetailsItem): Boolean {
        return otherItem is PPPDetailsCropPathogenItem
    }

    override fun isSameContent(otherItem: PPPDetailsItem): Boolean {
        // selectedCrop is compared by reference, so an equal Crop in a new instance counts as
        // changed content; every other field uses ==.
        return otherItem is PPPDetailsCropPathogenItem
            && otherItem.selectedCrop === selectedCrop
            && otherItem.selectedPathogen == selectedPathogen
            && otherItem.cropSelectionDialogArguments == cropSelectionDialogArguments
            && otherItem.pathogenSelectionDialogArguments == pathogenSelectionDialogArguments
            && otherItem.isEnabled == isEnabled
    }

    override fun generatePayloadFor(differentItem: PPPDetailsItem): Collection<Any>? = null
}
