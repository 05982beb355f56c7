/*
 * Describes a numbered step header row in the fertilizer combination details list. Two rows count
 * as the same item when their step numbers match, and as the same content when their header string
 * resources match.
 */
package com.lanrotro.plantix.fertilizer_calculator.model

import androidx.annotation.StringRes

data class FertilizerCombinationStepHeadItem(
    val stepNumber: Int,
    @StringRes val headerRes: Int,
) : FertilizerCombinationDetailsItem {

    override fun isSameItem(otherItem: FertilizerCombinationDetailsItem): Boolean {
        return otherItem is FertilizerCombinationStepHeadItem && otherItem.stepNumber == stepNumber
    }

    override fun isSameContent(otherItem: FertilizerCombinationDetailsItem): Boolean {
        return otherItem is FertilizerCombinationStepHeadItem && otherItem.headerRes == headerRes
    }

    /**
     * Always returns null, so a changed header produces no partial-update payload.
     */
    override fun generatePayloadFor(differentItem: FertilizerCombinationDetailsItem): Collection<Int>? {
        return null
    }
}
