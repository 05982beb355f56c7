/*
 * List item for the add button. Any two of these count as the same item, and their content differs
 * only when isEnabled differs; isEnabled defaults to true.
 */
package com.lanrotro.plantix.profit_calculator.model

data class CropExpensesAddButtonItem(
    val isEnabled: Boolean = true
) : CropExpensesItem {


    override fun isSameItem(otherItem: CropExpensesItem): Boolean {
        return otherItem is CropExpensesAddButtonItem
    }

    override fun isSameContent(otherItem: CropExpensesItem): Boolean {
        return otherItem is CropExpensesAddButtonItem && otherItem.isEnabled == isEnabled
    }
}
