/*
 * List item holding a crop and three currency results from IndiaCurrencyFormatter: total profit,
 * expense and income. Any two such items count as the same item, so the list treats it as one
 * entry. Its content counts as changed when the crop or any of the three formatted results differs
 * by equality.
 */
package com.lanrotro.plantix.profit_calculator.model

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.unit_ui.IndiaCurrencyFormatter

data class CropExpensesTotalProfitItem internal constructor(
    val crop: Crop,
    val totalProfitTextFormat: IndiaCurrencyFormatter.Result,
    val expenseTextFormat: IndiaCurrencyFormatter.Result,
    val incomeTextFormat: IndiaCurrencyFormatter.Result
) : CropExpensesItem {

    override fun isSameItem(otherItem: CropExpensesItem): Boolean {
        return otherItem is CropExpensesTotalProfitItem
    }

    override fun isSameContent(otherItem: CropExpensesItem): Boolean {
        return otherItem is CropExpensesTotalProfitItem &&
                otherItem.totalProfitTextFormat == totalProfitTextFormat &&
                otherItem.expenseTextFormat == expenseTextFormat &&
                otherItem.incomeTextFormat == incomeTextFormat &&
                otherItem.crop == crop
    }
}
