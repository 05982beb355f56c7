/*
 * Carries an optional spray time span, and any two instances count as the same item while their
 * content differs when the spans differ.
 */
package com.lanrotro.plantix.partner_dukaan.model.product_details_pp

import com.lanrotro.plantix.partner_dukaan.model.DukaanProductItem
import com.lanrotro.plantix.weather_ui.DaySprayTimeSpan

data class DukaanProductPPPWeatherInstructionItem(
    var sprayTimeSpan: DaySprayTimeSpan? = null,
) : DukaanProductItem {
    override fun isSameItem(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductPPPWeatherInstructionItem
    }

    override fun isSameContent(otherItem: DukaanProductItem): Boolean {
        // Only the span decides the content, so two instances that both hold null have matching
        // content.
        return otherItem is DukaanProductPPPWeatherInstructionItem &&
            otherItem.sprayTimeSpan == sprayTimeSpan
    }

    override fun generatePayloadFor(differentItem: DukaanProductItem): Collection<Any>? = null
}
