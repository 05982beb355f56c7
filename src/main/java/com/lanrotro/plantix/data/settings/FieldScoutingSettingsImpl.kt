/*
 * Keeps three boolean flags in the private "GartenBank" preference file: whether the field
 * scouting guide has been visited, whether the pest scouting guide has been visited, and whether
 * the pest-guide tooltip was shown. Each flag has a setter that writes through an applied edit
 * block and a getter that returns false until the flag is first written.
 */
package com.lanrotro.plantix.data.settings

import android.content.Context
import androidx.core.content.edit
import com.lanrotro.plantix.domain.field_scouting.FieldScoutingSettings
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The scouting guides' visited flags and the pest-guide tooltip flag, kept in the app's preference
 * file.
 */
class FieldScoutingSettingsImpl @Inject constructor(
    @ApplicationContext context: Context
) : FieldScoutingSettings {

    private val preferences = context.getSharedPreferences("GartenBank", Context.MODE_PRIVATE)

    /**
     * A false value is stored as false rather than removed, so it reads the same as a flag that
     * was never set.
     */
    override fun setUserVisitedFieldScoutingGuide(value: Boolean) =
        preferences.edit { putBoolean(FIELD_SCOUTING_GUIDE_VISITED, value) }

    override fun setUserVisitedPestScoutingGuide(value: Boolean) =
        preferences.edit { putBoolean(PEST_SCOUTING_GUIDE_VISITED, value) }

    /**
     * Reads straight from preferences on each call; nothing is cached in this class.
     */
    override fun hasUserVisitedPestScoutingGuide(): Boolean =
        preferences.getBoolean(PEST_SCOUTING_GUIDE_VISITED, false)

    override fun hasUserVisitedFieldScoutingGuide(): Boolean =
        preferences.getBoolean(FIELD_SCOUTING_GUIDE_VISITED, false)

    override fun isPestScoutingGuideTooltipShown(): Boolean =
        preferences.getBoolean(PEST_SCOUTING_TOOLTIP_SHOWN, false)

    override fun setPestScoutingGuideTooltipShown(value: Boolean) =
        preferences.edit { putBoolean(PEST_SCOUTING_TOOLTIP_SHOWN, value) }

    private companion object {
        /**
         * Persisted key names; changing one makes existing values read as false.
         */
        const val FIELD_SCOUTING_GUIDE_VISITED = "field_scouting_guide_visited"
        const val PEST_SCOUTING_GUIDE_VISITED = "pest_scouting_guide_visited"
        const val PEST_SCOUTING_TOOLTIP_SHOWN = "pest_scouting_guide_tooltip_shown"
    }
}
