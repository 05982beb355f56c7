/*
 * Diagnosis overview list entry carrying an optional spray time span; any two instances count as
 * the same item, and their content matches only when their spray time spans are equal.
 */
package com.lanrotro.plantix.diagnosis.model.ppp_calculation

import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewItem
import com.lanrotro.plantix.weather_ui.DaySprayTimeSpan

data class DiagnosisOverviewPPPWeatherInstructionItem(
    val sprayTimeSpan: DaySprayTimeSpan? = null
) : DiagnosisOverviewItem {
    override fun isSameItem(otherItem: DiagnosisOverviewItem): Boolean = otherItem is DiagnosisOverviewPPPWeatherInstructionItem
    override fun isSameContent(otherItem: DiagnosisOverviewItem): Boolean = otherItem is DiagnosisOverviewPPPWeatherInstructionItem
            && otherItem.sprayTimeSpan == sprayTimeSpan

    override fun generatePayloadFor(differentItem: DiagnosisOverviewItem): Collection<Any>? = null
}
