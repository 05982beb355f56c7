/*
 * Opens the shared crop picker so the user can choose a field's crop. It removes the field's
 * current crop from the choices and splits the rest into the user's focus crops and the other
 * crops. It then adds an info hint and alphabetical sorting, and passes the select, no-crop and
 * cancel callbacks through unchanged.
 */
package com.lanrotro.plantix.fields.dialog

import androidx.fragment.app.FragmentActivity
import com.lanrotro.plantix.crop_ui.CropSelectionArgumentsFactory
import com.lanrotro.plantix.crop_ui.CropSelectionDialog
import com.lanrotro.plantix.crop_ui.HintBox
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop.CropFeatureSelection
import com.lanrotro.plantix.res.R

object FieldCropSelectionDialog {

    fun show(
        activity: FragmentActivity,
        crop: Crop? = null,
        availableCrops: List<CropFeatureSelection.AvailableCrop>,
        onCropSelected: (crop: Crop) -> Unit,
        onNoCropOptionSelected: () -> Unit,
        onCanceled: () -> Unit = {},
    ) {
        // Entries are matched by equality with crop; a null crop removes only entries whose crop
        // is also null.
        val cropsWithoutCurrent = availableCrops.filter { it.crop != crop }
        // Both lists split the same filtered input on isUserFocusCrop, so each remaining crop
        // lands in exactly one of them, in input order; for example, available A (focus), B, C
        // (focus) with current B gives focus [A, C] and others [].
        val focusCrops = cropsWithoutCurrent.filter { it.isUserFocusCrop }.map { it.crop }
        val notSelectableCrops = cropsWithoutCurrent.filter { !it.isUserFocusCrop }.map { it.crop }

        val hintBox = HintBox(iconRes = R.drawable.ic_info_outline, text = activity.getString(R.string.field_crop_selection_hint))
        CropSelectionDialog.show(
            activity = activity,
            arguments = CropSelectionArgumentsFactory.createFocusCropSelectionArguments(
                context = activity,
                focusCrops = focusCrops,
                otherCrops = notSelectableCrops,
                hintBox = hintBox,
                sortAlphabetical = true,
            ),
            onCropSelected = onCropSelected,
            onNoCropOptionSelected = onNoCropOptionSelected,
            onCanceled = onCanceled,
        )
    }
}
