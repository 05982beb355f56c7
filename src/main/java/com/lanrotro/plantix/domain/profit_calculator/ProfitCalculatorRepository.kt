/*
 * Storage contract for the profit calculator. It exposes live Flow views of sales, expenses,
 * calculator crops and per-crop profit totals, plus suspend calls that add, update, read and
 * delete records. Each delete method takes a timestamp and has a matching cancel method.
 */
package com.lanrotro.plantix.domain.profit_calculator

import com.lanrotro.plantix.domain.crop.Crop
import java.util.Date
import kotlinx.coroutines.flow.Flow

interface ProfitCalculatorRepository {
    val allSales: Flow<List<Sale>>
    val allExpenses: Flow<List<Expense>>
    val calculatorCrops: Flow<List<Crop>>
    /**
     * Map keyed by crop, which GetProfitForAllCropsUseCase passes through unchanged.
     */
    val calculatorCropProfits: Flow<Map<Crop, Double>>

    suspend fun addCrop(crop: Crop)
    /**
     * The caller supplies profit directly; it is not derived here from yield and pricePerUnit.
     */
    suspend fun insertSale(
        crop: Crop,
        name: String?,
        yield: Double,
        pricePerUnit: Double,
        yieldUnit: YieldUnit,
        profit: Double,
        dateOfSale: Date?
    )

    /**
     * Looks a sale up by id and takes no crop, so an existing sale cannot be moved to another crop
     * through this call.
     */
    suspend fun updateSale(
        id: Int,
        name: String?,
        yield: Double,
        pricePerUnit: Double,
        yieldUnit: YieldUnit,
        profit: Double,
        dateOfSale: Date?
    )

    fun getSales(crop: Crop): Flow<List<Sale>>
    suspend fun getSale(saleId: Int): Sale?
    suspend fun deleteSale(saleId: Int, timestamp: Long)
    suspend fun cancelSaleDeletion(saleId: Int)
    suspend fun insertExpense(
        crop: Crop,
        type: ExpenseType,
        name: String?,
        price: Double,
        date: Date?
    )

    suspend fun updateExpense(id: Int, type: ExpenseType, name: String?, price: Double, date: Date?)
    fun getExpenses(crop: Crop): Flow<List<Expense>>
    suspend fun getExpense(expenseId: Int): Expense?
    suspend fun deleteExpense(expenseId: Int, timestamp: Long)
    suspend fun cancelExpenseDeletion(expenseId: Int)
    /**
     * Takes no arguments, so it acts on whatever sales, expenses or crops the delete calls have
     * marked.
     */
    suspend fun pruneCalculatorEntitiesMarkedForDeletion()
    suspend fun cancelCropDeletion(crop: Crop)
    suspend fun addCrops(crops: List<Crop>)

    suspend fun deleteCrop(crop: Crop, timestamp: Long)
}
