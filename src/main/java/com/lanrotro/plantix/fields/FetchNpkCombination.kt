package com.lanrotro.plantix.fields

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.fertilizer.NpkCombination
import com.lanrotro.plantix.domain.fields.UserField

/**
 * Loads the NPK combination of the selected crop, or returns null when no crop is selected.
 */
internal suspend fun FieldDetailsViewModel.fetchNpkCombination(
    fieldCropState: UserField.FieldCropState?
): Resource<NpkCombination>? {
    // Only a selected crop triggers a lookup. Both NoCropSelected and a missing crop state yield
    // null.
    return when (fieldCropState) {
        is UserField.FieldCropState.SelectedCrop -> getNpkCombination(fieldCropState.crop)
        UserField.FieldCropState.NoCropSelected -> null
        null -> null
    }
}
