package com.lanrotro.plantix.domain.fields

/**
 * The preset fields found in a map area: some, none, or the area was too large to ask for them.
 */
sealed interface PresetFieldsAreaResult {
    data class FieldsInArea(val fields: List<PresetField>) : PresetFieldsAreaResult

    object NoFieldsInArea : PresetFieldsAreaResult

    object AreaSizeTooLarge : PresetFieldsAreaResult
}
