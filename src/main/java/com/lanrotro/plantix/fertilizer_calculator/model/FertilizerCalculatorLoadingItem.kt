package com.lanrotro.plantix.fertilizer_calculator.model

/**
 * Singleton placeholder row. It matches only another loading item, is always equal in content, and
 * returns a null payload, so it carries no partial-update codes.
 */
object FertilizerCalculatorLoadingItem : FertilizerCalculatorItem {

    override fun isSameItem(otherItem: FertilizerCalculatorItem): Boolean {
        return otherItem is FertilizerCalculatorLoadingItem
    }

    override fun isSameContent(otherItem: FertilizerCalculatorItem): Boolean {
        return otherItem is FertilizerCalculatorLoadingItem
    }

    override fun generatePayloadFor(differentItem: FertilizerCalculatorItem): Collection<Int>? {
        return null
    }
}
