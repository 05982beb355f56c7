package com.lanrotro.plantix.profit_calculator.ui

import com.lanrotro.plantix.domain.profit_calculator.ExpenseType
import com.lanrotro.plantix.domain.profit_calculator.YieldUnit
import java.util.Date

/**
 * The values of the transaction form: an expense or a sale, each field empty until entered.
 */
sealed class CropTransactionUiItem(val transactionType: TransactionType) {

    enum class TransactionType { EXPENSE, SALE }

    data class Expense(
        val date: Date? = null,
        val name: String? = null,
        val expenseType: ExpenseType? = null,
        val price: Double? = null,
    ) : CropTransactionUiItem(TransactionType.EXPENSE) {
        constructor(expense: com.lanrotro.plantix.domain.profit_calculator.Expense) :
            this(expense.date, expense.name, expense.type, expense.price)
    }

    data class Sale(
        val date: Date? = null,
        val name: String? = null,
        val pricePerUnit: Double? = null,
        val yield: Double? = null,
        val yieldUnit: YieldUnit? = null,
    ) : CropTransactionUiItem(TransactionType.SALE) {
        constructor(sale: com.lanrotro.plantix.domain.profit_calculator.Sale) :
            this(sale.date, sale.name, sale.pricePerUnit, sale.yield, sale.yieldUnit)
    }
}
