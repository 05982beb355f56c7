/*
 * Holds the calculator's input row state: NPK combination, area unit, gunta flag, area size and
 * enabled flag. Any two input items are treated as the same row, and content is equal only when
 * all five fields match. generatePayloadFor reports which fields differ as Int codes from the
 * companion.
 */
package com.lanrotro.plantix.fertilizer_calculator.model

import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.fertilizer_calculator.ui.NpkCombinationState

internal data class FertilizerCalculatorInputItem(
    val npkCombinationState: NpkCombinationState,
    val areaUnit: AreaUnit,
    val isGuntaEnabled: Boolean,
    var areaSize: Double?,
    val isEnabled: Boolean = true
) : FertilizerCalculatorItem {

    override fun isSameItem(otherItem: FertilizerCalculatorItem): Boolean {
        return otherItem is FertilizerCalculatorInputItem
    }

    override fun isSameContent(otherItem: FertilizerCalculatorItem): Boolean {
        return otherItem is FertilizerCalculatorInputItem
            && otherItem.areaUnit == areaUnit
            && otherItem.isGuntaEnabled == isGuntaEnabled
            && otherItem.areaSize == areaSize
            && otherItem.isEnabled == isEnabled
            && otherItem.npkCombinationState == npkCombinationState
    }

    /**
     * Example: if only unit and size differ, the result is {AREA_UNIT_TYPE_CHANGED,
     * AREA_SIZE_CHANGED}. isGuntaEnabled has no code, so a gunta-only change gives an empty set.
     * Any other item type gives null, and the set keeps each code at most once.
     */
    override fun generatePayloadFor(differentItem: FertilizerCalculatorItem): Collection<Int>? {
        return if (differentItem is FertilizerCalculatorInputItem) {
            val payload = mutableSetOf<Int>()
            if (differentItem.areaUnit != areaUnit) {
                payload.add(AREA_UNIT_TYPE_CHANGED)
            }
            if (differentItem.areaSize != areaSize) {
                payload.add(AREA_SIZE_CHANGED)
            }
            if (differentItem.isEnabled != isEnabled) {
                payload.add(ENABLED_CHANGED)
            }
            if (differentItem.npkCombinationState != npkCombinationState) {
                payload.add(NPK_COMBINATION_CHANGED)
            }
            payload
        } else {
            null
        }
    }

    /**
     * Payload codes added by generatePayloadFor, one for each field that differs.
     */
    companion object {
        const val AREA_UNIT_TYPE_CHANGED = 1
        const val AREA_SIZE_CHANGED = 2
        const val ENABLED_CHANGED = 3
        const val NPK_COMBINATION_CHANGED = 4
    }
}
