/*
 * Describes the single nutrient-input row of the fertilizer calculator list so that list diffing
 * can tell apart a change in N, P, K values, area or NPK combination from a change in enabled or
 * edit-button state. Any two items of this type are treated as the same row. Content equality
 * checks every field. The payload splits the differences into a nutrients key and an enabled key,
 * so only the parts that changed need rebinding.
 */
package com.lanrotro.plantix.fertilizer_calculator.model

import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.fertilizer_calculator.ui.NpkCombinationState

data class FertilizerCalculatorNutrientsItem(
    val npkCombinationState: NpkCombinationState,
    val areaUnit: AreaUnit,
    val npkAreaSize: Double,
    val nKgPerHa: Int,
    val pKgPerHa: Int,
    val kKgPerHa: Int,
    val isEnabled: Boolean = true,
    val showEditButton: Boolean = true
) : FertilizerCalculatorItem {
    /**
     * Only the type is checked, so new values on this row count as a content change of the same
     * row, not as a removal and insertion.
     */
    override fun isSameItem(otherItem: FertilizerCalculatorItem): Boolean {
        return otherItem is FertilizerCalculatorNutrientsItem
    }

    /**
     * All eight constructor fields are compared, which gives the same result as the data class
     * equality.
     */
    override fun isSameContent(otherItem: FertilizerCalculatorItem): Boolean {
        return otherItem is FertilizerCalculatorNutrientsItem
                && otherItem.nKgPerHa == nKgPerHa
                && otherItem.pKgPerHa == pKgPerHa
                && otherItem.kKgPerHa == kKgPerHa
                && otherItem.areaUnit == areaUnit
                && otherItem.npkAreaSize == npkAreaSize
                && otherItem.npkCombinationState == npkCombinationState
                && otherItem.isEnabled == isEnabled
                && otherItem.showEditButton == showEditButton
    }

    /**
     * Returns null for an item of another type, and otherwise a set that is empty when nothing
     * differs. For example, 50 vs 60 kg of N with the same enabled state gives {0}, and a change
     * in showEditButton alone gives {1}.
     */
    override fun generatePayloadFor(differentItem: FertilizerCalculatorItem): Collection<Int>? {
        if (differentItem is FertilizerCalculatorNutrientsItem) {
            return buildSet {
                if (differentItem.nKgPerHa != nKgPerHa || differentItem.pKgPerHa != pKgPerHa || differentItem.kKgPerHa != kKgPerHa || differentItem.npkAreaSize != npkAreaSize || differentItem.areaUnit != areaUnit || differentItem.npkCombinationState != npkCombinationState) {
                    add(PAYLOAD_NUTRIENTS)
                }
                if (differentItem.isEnabled != isEnabled || differentItem.showEditButton != showEditButton) {
                    add(PAYLOAD_ENABLED)
                }
            }
        }
        return null
    }

    companion object {
        /**
         * These keys are private and unique only within this class, since the scheme item also
         * uses 0.
         */
        private const val PAYLOAD_NUTRIENTS = 0
        private const val PAYLOAD_ENABLED = 1
    }
}
