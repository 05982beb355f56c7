/*
 * Holds the chosen crop, the chosen pathogen, an enabled flag and the arguments for both selection
 * dialogs, and compares itself with other DukaanProductItem values.
 */
package com.lanrotro.plantix.partner_dukaan.model.product_details_pp

import com.lanrotro.plantix.crop_ui.CropSelectionArguments
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductItem
import com.lanrotro.plantix.plant_protection_product_ui.dialog.PPPPathogenSelectionDialogArguments
import com.lanrotro.plantix.plant_protection_product_ui.dialog.PPPPathogenSelectionDialogItem

data class DukaanProductPPPCropPathogenItem(
    val selectedCrop: Crop?,
    val selectedPathogen: PPPPathogenSelectionDialogItem?,
    val isEnabled: Boolean,
    val cropSelectionDialogArguments: CropSelectionArguments = CropSelectionArguments(emptyList()),
    val pathogenSelectionDialogArguments: PPPPathogenSelectionDialogArguments =
        PPPPathogenSelectionDialogArguments(emptyList()),
) : DukaanProductItem {
    /**
     * Matches any other instance of this type whatever its fields hold, so two such items with
     * different crops still count as the same item.
     */
    override fun isSameItem(otherItem: DukaanProductItem) = otherItem is DukaanProductPPPCropPathogenItem
    override fun isSameContent(otherItem: DukaanProductItem): Boolean {
        // Checks every constructor field, which is the same set the data class equals compares, so
        // a change of crop, pathogen, enabled flag or either dialog argument list makes the
        // content differ.
        return otherItem is DukaanProductPPPCropPathogenItem &&
            otherItem.selectedCrop == selectedCrop &&
            otherItem.selectedPathogen == selectedPathogen &&
            otherItem.cropSelectionDialogArguments == cropSelectionDialogArguments &&
            otherItem.pathogenSelectionDialogArguments == pathogenSelectionDialogArguments &&
            otherItem.isEnabled == isEnabled
    }

    /**
     * No payload is given for any other item.
     */
    override fun generatePayloadFor(differentItem: DukaanProductItem): Collection<Any>? = null
}
