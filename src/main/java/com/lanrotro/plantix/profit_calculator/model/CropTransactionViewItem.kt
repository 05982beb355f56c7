/*
 * Describes one displayed crop transaction row: id, optional name and date, formatted price and
 * position relative to its neighbours. Identity rests on id plus transaction kind, while the
 * content check compares the displayed fields.
 */
package com.lanrotro.plantix.profit_calculator.model

import com.lanrotro.plantix.domain.profit_calculator.CropTransaction
import com.lanrotro.plantix.unit_ui.IndiaCurrencyFormatter
import java.util.Date

data class CropTransactionViewItem(
    val id: Int,
    val name: String?,
    val date: Date?,
    val priceTextFormat: IndiaCurrencyFormatter.Result,
    val cropTransaction: CropTransaction,
    val relativePosition: ItemRelativePosition
) : CropExpensesItem {
    /**
     * Needs equal ids and cropTransaction to be an instance of the other's runtime class. Id 3
     * with the same transaction subclass matches, but id 3 with an unrelated subclass does not.
     * Other item types give false.
     */
    override fun isSameItem(otherItem: CropExpensesItem): Boolean {
        return (otherItem as? CropTransactionViewItem)?.let { other ->
            other.cropTransaction::class.isInstance(cropTransaction) && other.id == id
        } ?: false
    }

    override fun isSameContent(otherItem: CropExpensesItem): Boolean {
        return (otherItem as? CropTransactionViewItem)?.let { other ->
            other.cropTransaction == cropTransaction &&
                    other.name == name &&
                    other.date == date &&
                    other.cropTransaction == cropTransaction &&
                    other.priceTextFormat == priceTextFormat &&
                    other.relativePosition == relativePosition
        } ?: false
    }
}
