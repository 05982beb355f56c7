/*
 * Declares a getter and setter for each of three flags: field guide visited, pest guide visited,
 * and pest guide tooltip shown.
 */
package com.lanrotro.plantix.domain.field_scouting

interface FieldScoutingSettings {

    fun setUserVisitedFieldScoutingGuide(value: Boolean)
    fun setUserVisitedPestScoutingGuide(value: Boolean)

    fun hasUserVisitedPestScoutingGuide(): Boolean
    fun hasUserVisitedFieldScoutingGuide(): Boolean

    fun isPestScoutingGuideTooltipShown(): Boolean
    fun setPestScoutingGuideTooltipShown(value: Boolean)
}
