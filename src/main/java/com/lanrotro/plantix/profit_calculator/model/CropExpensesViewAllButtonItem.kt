package com.lanrotro.plantix.profit_calculator.model

/**
 * "View all" button of the crop transaction list.
 */
internal object CropExpensesViewAllButtonItem : CropExpensesItem {
    override fun isSameItem(otherItem: CropExpensesItem): Boolean {
        return otherItem is CropExpensesViewAllButtonItem
    }

    /**
     * A stateless object, so its content never differs.
     */
    override fun isSameContent(otherItem: CropExpensesItem): Boolean {
        return true
    }
}
