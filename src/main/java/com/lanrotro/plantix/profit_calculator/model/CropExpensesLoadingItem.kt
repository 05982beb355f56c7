/*
 * Singleton with no state. It matches only itself as the same item, and its content check always
 * returns true because there is nothing to compare.
 */
package com.lanrotro.plantix.profit_calculator.model

internal object CropExpensesLoadingItem : CropExpensesItem {
    override fun isSameItem(otherItem: CropExpensesItem): Boolean {
        return otherItem is CropExpensesLoadingItem
    }

    override fun isSameContent(otherItem: CropExpensesItem): Boolean {
        return true
    }
}
