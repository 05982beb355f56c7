/*
 * Writes the field scouting guide visited flag to the settings; its constructor is marked for
 * injection, unlike the readers.
 */
package com.lanrotro.plantix.domain.field_scouting.usecase

import com.lanrotro.plantix.domain.field_scouting.FieldScoutingSettings
import javax.inject.Inject

class SetFieldScoutingGuideVisitedUseCase @Inject constructor(private val fieldScoutingSettings: FieldScoutingSettings) {

    operator fun invoke(value: Boolean) = fieldScoutingSettings.setUserVisitedFieldScoutingGuide(value)
}
