/*
 * Holds a list row showing a heading string resource. Any hint matches any other regardless of id,
 * so a changed id counts as a content change of the same row, and it yields an empty payload.
 */
package com.lanrotro.plantix.fertilizer_calculator.model

import androidx.annotation.StringRes

data class FertilizerCalculatorHintItem(
    @StringRes val headTextResId: Int,
) : FertilizerCalculatorItem {

    override fun isSameItem(otherItem: FertilizerCalculatorItem): Boolean {
        return otherItem is FertilizerCalculatorHintItem
    }

    override fun isSameContent(otherItem: FertilizerCalculatorItem): Boolean {
        return otherItem is FertilizerCalculatorHintItem && otherItem.headTextResId == headTextResId
    }

    override fun generatePayloadFor(differentItem: FertilizerCalculatorItem): Collection<Int> {
        return emptyList()
    }
}
