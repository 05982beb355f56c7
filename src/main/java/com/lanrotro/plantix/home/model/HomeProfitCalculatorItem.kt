/*
 * Home list entry holding a formatted profit figure. Any two instances count as the same item and
 * differ only when their formatted results are unequal.
 */
package com.lanrotro.plantix.home.model

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback
import com.lanrotro.plantix.unit_ui.IndiaCurrencyFormatter

data class HomeProfitCalculatorItem(
    val profitTextFormat: IndiaCurrencyFormatter.Result
) : SimpleDiffCallback.DiffComparable<HomeProfitCalculatorItem>, HomeItem {
    override fun isSameItem(otherItem: HomeProfitCalculatorItem): Boolean {
        return true
    }

    override fun isSameContent(otherItem: HomeProfitCalculatorItem): Boolean {
        return otherItem.profitTextFormat == profitTextFormat
    }

    override val viewType: Int = 9

}
