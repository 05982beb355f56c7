/*
 * Writes the pest scouting guide tooltip flag straight to the settings, unchanged, with no extra
 * logic.
 */
package com.lanrotro.plantix.domain.field_scouting.usecase

import com.lanrotro.plantix.domain.field_scouting.FieldScoutingSettings

class SetPestScoutingGuideTooltipShownUseCase(
    private val fieldScoutingSettings: FieldScoutingSettings
) {

    operator fun invoke(value: Boolean) =
        fieldScoutingSettings.setPestScoutingGuideTooltipShown(value)
}
