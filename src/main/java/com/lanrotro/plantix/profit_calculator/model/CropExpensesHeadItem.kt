package com.lanrotro.plantix.profit_calculator.model

/**
 * A section title of the transaction list: a year (big) or a month (small).
 */
data class CropExpensesHeadItem(
    val id: String,
    val head: String,
    val headType: HeadType,
) : CropExpensesItem {

    enum class HeadType { BIG, SMALL }

    override fun isSameItem(otherItem: CropExpensesItem): Boolean {
        return otherItem is CropExpensesHeadItem && otherItem.id == id
    }

    override fun isSameContent(otherItem: CropExpensesItem): Boolean {
        return otherItem == this
    }
}
