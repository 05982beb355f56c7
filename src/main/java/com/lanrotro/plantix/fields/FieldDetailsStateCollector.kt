/*
 * Turns a finished field lookup into UI state. A failure is forwarded unchanged. A success becomes
 * a FieldUiState, with the size converted from hectares into the view model's area unit and
 * formatted, and then the detail items for crop, tree count and size are loaded. Callers must pass
 * only finished results, since Loading throws.
 */
package com.lanrotro.plantix.fields

import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.fields.UserField
import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.unit_ui.UnitNumberFormatter

/**
 * Publishes the loaded field as UI state and, on success, starts loading the detail items.
 */
internal suspend fun FieldDetailsViewModel.onFieldResource(fieldResource: Resource<UserField>) {
    when (fieldResource) {
        is Loading -> throw IllegalStateException("Loading not expected here.")

        is Failure -> {
            // On failure no detail items are loaded.
            fieldState.emit(fieldResource)
        }

        is Success -> {
            val userField: UserField = fieldResource.data
            fieldState.emit(
                Success(
                    FieldDetailsViewModel.FieldUiState(
                        userField,
                        areaUnit,
                        UnitNumberFormatter.format(
                            AreaUnit.Hectare.to(areaUnit, userField.sizeInHectare),
                            areaUnit,
                            resources,
                            true
                        )
                    )
                )
            )
            // Called only after the success state has been emitted, with values from the same
            // field.
            loadFieldDetailsItems(
                userField.fieldCropState,
                userField.treeCount,
                userField.sizeInHectare
            )
        }
    }
}
