/*
 * Holds one fertilizer's display values within a combination, with an optional promotion.
 * Instances sort by name ignoring case, so "urea" and "Urea" compare as equal.
 */
package com.lanrotro.plantix.fertilizer_calculator.ui

import com.lanrotro.plantix.domain.fertilizer.FertilizerPromotion

data class FertilizerCombinationItem(
    val name: String,
    val amount: CharSequence,
    val amountBags: CharSequence,
    val isEmpty: Boolean,
    val promotion: FertilizerPromotion? = null
) : Comparable<FertilizerCombinationItem> {
    override fun compareTo(other: FertilizerCombinationItem): Int {
        return this.name.compareTo(other.name, ignoreCase = true)
    }
}
