package com.lanrotro.plantix.crop_ui.adapter

import com.lanrotro.plantix.crop_ui.CropSectionItem
import com.lanrotro.plantix.crop_ui.HintBox

/**
 * A row of the crop selection list. Crops and the "no crop" option take one of the grid's columns,
 * the others a whole row.
 */
sealed class CropSelectionItem(val viewType: Int) {
    data class SectionTitle(val title: String) : CropSelectionItem(0)
    data class CropItem(val item: CropSectionItem) : CropSelectionItem(1)
    data class Hint(val hintBox: HintBox) : CropSelectionItem(2)
    object EmptyResult : CropSelectionItem(3)
    object NoCropOption : CropSelectionItem(4)
}
