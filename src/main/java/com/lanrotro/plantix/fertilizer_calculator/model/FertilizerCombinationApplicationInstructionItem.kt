/*
 * A field-less singleton for the application-instruction entry in the combination details list. It
 * always matches itself as both item and content.
 */
package com.lanrotro.plantix.fertilizer_calculator.model

object FertilizerCombinationApplicationInstructionItem : FertilizerCombinationDetailsItem {
    override fun isSameItem(otherItem: FertilizerCombinationDetailsItem): Boolean {
        return otherItem is FertilizerCombinationApplicationInstructionItem
    }

    override fun isSameContent(otherItem: FertilizerCombinationDetailsItem): Boolean {
        return otherItem is FertilizerCombinationApplicationInstructionItem
    }

    /**
     * No partial-update keys exist, so any change is a full rebind.
     */
    override fun generatePayloadFor(differentItem: FertilizerCombinationDetailsItem): Collection<Int>? {
        return null
    }
}
