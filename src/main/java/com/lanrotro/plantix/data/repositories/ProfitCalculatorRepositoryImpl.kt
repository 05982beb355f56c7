/*
 * Stores profit-calculator crops, sales and expenses through the DAO and exposes them as flows of
 * domain objects. Every read passes through distinctUntilChanged, so collectors skip emissions
 * equal to the previous one. Deleting with a positive delay only flags the row and schedules a
 * prune worker, so a matching cancel call can clear the flag before the row is removed. With a
 * zero or negative delay the row is deleted at once. pruneCalculatorEntitiesMarkedForDeletion
 * removes every flagged row in one DAO call.
 */
package com.lanrotro.plantix.data.repositories

import android.app.Application
import com.lanrotro.plantix.data.database.room.daos.ProfitCalculatorDao
import com.lanrotro.plantix.data.database.room.entities.CalculatorCropEntity
import com.lanrotro.plantix.data.database.room.entities.CalculatorExpenseEntity
import com.lanrotro.plantix.data.database.room.entities.CalculatorSaleEntity
import com.lanrotro.plantix.data.repositories.worker.PruneCalculatorCropDataWorker
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.profit_calculator.Expense
import com.lanrotro.plantix.domain.profit_calculator.ExpenseType
import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorRepository
import com.lanrotro.plantix.domain.profit_calculator.Sale
import com.lanrotro.plantix.domain.profit_calculator.YieldUnit
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ProfitCalculatorRepositoryImpl(
    @JvmField val application: Application,
    @JvmField val dao: ProfitCalculatorDao
) : ProfitCalculatorRepository {

    override suspend fun addCrop(crop: Crop) {
        // A single crop is wrapped in a one-element list so that it shares the batch insert path
        // with addCrops.
        dao.insertCalculatorCrops(listOf(CalculatorCropEntity(crop)))
    }

    override suspend fun addCrops(crops: List<Crop>) {
        dao.insertCalculatorCrops(crops.map { crop -> CalculatorCropEntity(crop) })
    }

    override val calculatorCrops: Flow<List<Crop>>
        get() {
        // If the DAO emits a list equal to the last one, for example after a write to an unrelated
        // row, collectors are not notified again.
        return dao.getCalculatorCrops().distinctUntilChanged()
    }

    override suspend fun deleteCrop(crop: Crop, pruneDelay: Long) {
        // A delay of 0 or -1 skips the soft delete and removes the crop right away, with no chance
        // to cancel.
        if (pruneDelay > 0) {
            // The flag is set before the worker is scheduled, so the row is already marked when
            // pruning runs.
            dao.setIsCalculatorCropDeleted(cropId = crop.key, isDeleted = true)
            schedulePruneWorker(pruneDelay)
        } else {
            dao.deleteCalculatorCrop(cropId = crop.key)
        }
    }

    override suspend fun cancelCropDeletion(crop: Crop) {
        // Clearing the flag only restores the crop while the row still exists, which means before
        // pruning has removed it.
        dao.setIsCalculatorCropDeleted(cropId = crop.key, isDeleted = false)
    }

    override suspend fun insertSale(
        crop: Crop,
        name: String?,
        quantity: Double,
        price: Double,
        unit: YieldUnit,
        weight: Double,
        date: Date?
    ) {
        // The creation time is always taken from the clock at insert time and is separate from the
        // user-chosen date, which may be null.
        dao.insertSale(
            CalculatorSaleEntity(
                0,
                crop,
                name,
                quantity, price,
                unit,
                weight,
                date,
                System.currentTimeMillis()
            )
        )
    }

    override suspend fun updateSale(
        id: Int,
        name: String?,
        quantity: Double,
        price: Double,
        unit: YieldUnit,
        weight: Double,
        date: Date?
    ) {
        // The unit is stored by its id, and the creation timestamp set in insertSale is left
        // unchanged.
        dao.updateSale(id, name, quantity, price, unit.id, weight, date)
    }

    override suspend fun getSale(id: Int) = dao.getSale(id)

    override val calculatorCropProfits: Flow<Map<Crop, Double>>
        get() {
        // Duplicates are filtered on the raw DAO list before mapping. If two rows have the same
        // crop, associate keeps the last one's profit.
        return dao.getCalculatorCropProfits()
            .distinctUntilChanged()
            .map { profitList ->
                profitList.associate { it.crop to it.totalProfit }
            }
    }

    override fun getSales(crop: Crop): Flow<List<Sale>> {
        return dao.getSales(crop.key).distinctUntilChanged()
    }

    override val allSales: Flow<List<Sale>>
        get() {
        return dao.getAllSales().distinctUntilChanged()
    }

    override suspend fun deleteSale(id: Int, pruneDelay: Long) {
        if (pruneDelay > 0) {
            dao.setIsSaleDeleted(saleId = id, isDeleted = true)
            schedulePruneWorker(pruneDelay)
        } else {
            dao.deleteSale(id)
        }
    }

    override suspend fun cancelSaleDeletion(id: Int) {
        dao.setIsSaleDeleted(saleId = id, isDeleted = false)
    }

    override suspend fun insertExpense(
        crop: Crop,
        type: ExpenseType,
        name: String?,
        amount: Double,
        date: Date?
    ) {
        dao.insertExpense(
            CalculatorExpenseEntity(
                0,
                crop,
                type,
                name, amount,
                date,
                System.currentTimeMillis()
            )
        )
    }

    override suspend fun updateExpense(
        id: Int,
        type: ExpenseType,
        name: String?,
        amount: Double,
        date: Date?
    ) {
        // Expense types are stored by orderId, while sale units use id. A change to either mapping
        // must stay in step with how the DAO reads them back.
        dao.updateExpense(id, type.orderId, name, amount, date)
    }

    override suspend fun getExpense(id: Int): Expense? = dao.getExpense(id)

    override fun getExpenses(crop: Crop): Flow<List<Expense>> {
        return dao.getExpenses(crop.key).distinctUntilChanged()
    }

    override val allExpenses: Flow<List<Expense>>
        get() {
        return dao.getAllExpenses().distinctUntilChanged()
    }

    override suspend fun deleteExpense(id: Int, pruneDelay: Long) {
        if (pruneDelay > 0) {
            dao.setIsExpenseDeleted(expenseId = id, isDeleted = true)
            schedulePruneWorker(pruneDelay)
        } else {
            dao.deleteExpense(id)
        }
    }

    override suspend fun cancelExpenseDeletion(id: Int) {
        dao.setIsExpenseDeleted(expenseId = id, isDeleted = false)
    }

    /**
     * Removes every row flagged by the soft-delete paths above, whatever delay was requested.
     */
    override suspend fun pruneCalculatorEntitiesMarkedForDeletion() {
        dao.pruneCalculatorEntitiesMarkedForDeletion()
    }

    // Entries marked as deleted are removed for good once the worker runs after the delay.
    fun schedulePruneWorker(delay: Long) {
        // Each soft delete schedules the worker again with its own delay.
        PruneCalculatorCropDataWorker.schedule(application, delay)
    }
}
