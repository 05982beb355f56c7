/*
 * Reports the pest scouting guide tooltip flag by reading it straight from the settings.
 */
package com.lanrotro.plantix.domain.field_scouting.usecase

import com.lanrotro.plantix.domain.field_scouting.FieldScoutingSettings

class IsPestScoutingGuideTooltipShownUseCase(
    private val fieldScoutingSettings: FieldScoutingSettings
) {

    operator fun invoke(): Boolean = fieldScoutingSettings.isPestScoutingGuideTooltipShown()
}
