/*
 * Singleton item that matches only itself. Unlike the loading item, its content check also tests
 * the type of the other item instead of returning true.
 */
package com.lanrotro.plantix.profit_calculator.model

/**
 * Head title of crop transaction list.
 */
internal object CropExpensesTransactionHeadItem : CropExpensesItem {
    override fun isSameItem(otherItem: CropExpensesItem): Boolean {
        return otherItem is CropExpensesTransactionHeadItem
    }

    override fun isSameContent(otherItem: CropExpensesItem): Boolean {
        return otherItem is CropExpensesTransactionHeadItem
    }
}
