/*
 * Holds the weather spray-instruction row of the product details list, with an optional spray time
 * span. Equality and hashing cover that span alone.
 */
package com.lanrotro.plantix.plant_protection_product.model

import com.lanrotro.plantix.weather_ui.DaySprayTimeSpan

internal class PPPDetailsWeatherInstructionItem(
    val sprayTimeSpan: DaySprayTimeSpan? = null
) : PPPDetailsItem {
    /**
     * Any two weather instruction rows count as the same row, whatever their spans. Their content
     * matches only when the spans are equal.
     */
    override fun isSameItem(otherItem: PPPDetailsItem): Boolean {
        return otherItem is PPPDetailsWeatherInstructionItem
    }

    override fun isSameContent(otherItem: PPPDetailsItem): Boolean {
        return otherItem is PPPDetailsWeatherInstructionItem && otherItem.sprayTimeSpan == sprayTimeSpan
    }

    /**
     * Returns null for every other item, so no partial change set is offered.
     */
    override fun generatePayloadFor(differentItem: PPPDetailsItem): Collection<Any>? {
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PPPDetailsWeatherInstructionItem) return false

        if (sprayTimeSpan != other.sprayTimeSpan) return false

        return true
    }

    override fun hashCode(): Int {
        // A null span hashes to 0. Two rows with null spans are also equal.
        return sprayTimeSpan?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "PPPDetailsWeatherInstructionItem(sprayTimeSpan=$sprayTimeSpan)"
    }
}
