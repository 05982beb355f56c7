package com.lanrotro.plantix.data.database.room.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.lanrotro.plantix.data.database.room.entities.CalculatorCropEntity
import com.lanrotro.plantix.data.database.room.entities.CalculatorCropProfitData
import com.lanrotro.plantix.data.database.room.entities.CalculatorExpenseEntity
import com.lanrotro.plantix.data.database.room.entities.CalculatorSaleEntity
import com.lanrotro.plantix.domain.crop.Crop
import kotlinx.coroutines.flow.Flow
import java.util.Date

@Dao
abstract class ProfitCalculatorDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertCalculatorCrops(crops: List<CalculatorCropEntity>)

    @Query("DELETE FROM calculator_crops WHERE isMarkedForLocalDeletion = 1")
    abstract suspend fun pruneCalculatorCrops()

    @Query("DELETE FROM calculator_crops WHERE `key` LIKE :key")
    abstract suspend fun deleteCalculatorCrop(key: String)

    /**
     * This is a soft delete. Readers skip rows with the flag set, and pruneCalculatorCrops removes
     * them for good. Clearing the flag restores the row before pruning.
     */
    @Query("UPDATE calculator_crops SET isMarkedForLocalDeletion = :isDeleted WHERE `key` LIKE :key")
    abstract fun setIsCalculatorCropDeleted(key: String, isDeleted: Boolean)

    /**
     * With the default conflict strategy, inserting an existing primary key throws instead of
     * replacing the row.
     */
    @Insert()
    abstract suspend fun insertSale(sale: CalculatorSaleEntity)

    @Query("DELETE FROM sales WHERE isMarkedForLocalDeletion = 1")
    abstract suspend fun pruneSales()

    @Query("SELECT * FROM sales WHERE id LIKE :id LIMIT 1")
    abstract fun getSale(id: Int): CalculatorSaleEntity?

    @Query("UPDATE sales SET buyer = :buyer, quantity = :quantity, price = :price, cropId = :cropId, total = :total, saleDate = :date WHERE id LIKE :id")
    abstract suspend fun updateSale(id: Int, buyer: String?, quantity: Double, price: Double, cropId: Int, total: Double, date: Date?)

    @Query("DELETE FROM sales WHERE id LIKE :id")
    abstract fun deleteSale(id: Int)

    @Query("UPDATE sales SET isMarkedForLocalDeletion = :isDeleted WHERE id LIKE :id")
    abstract fun setIsSaleDeleted(id: Int, isDeleted: Boolean)

    @Insert()
    abstract suspend fun insertExpense(expense: CalculatorExpenseEntity)

    @Query("UPDATE expenses SET cropId = :cropId, expense = :name, amount = :amount, payDate = :date WHERE id LIKE :id")
    abstract suspend fun updateExpense(id: Int, cropId: Int, name: String?, amount: Double, date: Date?)

    @Query("DELETE FROM expenses WHERE id LIKE :id")
    abstract suspend fun deleteExpense(id: Int)

    @Query("UPDATE expenses SET isMarkedForLocalDeletion = :isDeleted WHERE id LIKE :id")
    abstract fun setIsExpenseDeleted(id: Int, isDeleted: Boolean)

    @Query("DELETE FROM expenses WHERE isMarkedForLocalDeletion = 1")
    abstract suspend fun pruneExpenses()

    /**
     * These run as three separate statements with no transaction. If a later one fails, the
     * earlier deletions stay committed.
     */
    open suspend fun pruneCalculatorEntitiesMarkedForDeletion() {
        pruneCalculatorCrops()
        pruneSales()
        pruneExpenses()
    }

    /**
     * The transaction keeps the rows read for each result consistent with one another.
     */
    @Transaction
    @Query("SELECT * FROM calculator_crops where isMarkedForLocalDeletion = 0")
    abstract fun getCalculatorCropProfits(): Flow<List<CalculatorCropProfitData>>

    @Transaction
    @Query(
        """
            SELECT * FROM sales 
            WHERE isMarkedForLocalDeletion = 0
            ORDER BY saleDate DESC
        """
    )
    abstract fun getAllSales(): Flow<List<CalculatorSaleEntity>>

    @Transaction
    @Query(
        """
            SELECT * FROM sales 
            WHERE isMarkedForLocalDeletion = 0
            AND cropId IN (SELECT id FROM calculator_crops WHERE `key` LIKE :cropKey)
            ORDER BY saleDate DESC
        """
    )
    /**
     * Only the sale's own deletion flag is checked. Sales are matched through the ids of crop rows
     * whose key matches cropKey.
     */
    abstract fun getSales(cropKey: String): Flow<List<CalculatorSaleEntity>>

    @Query(
        """
           SELECT * FROM expenses 
           WHERE isMarkedForLocalDeletion = 0 
           ORDER BY payDate DESC
        """
    )
    abstract fun getAllExpenses(): Flow<List<CalculatorExpenseEntity>>

    @Query(
        """
           SELECT * FROM expenses 
           WHERE isMarkedForLocalDeletion = 0
           AND cropId IN (SELECT id FROM calculator_crops WHERE `key` LIKE :cropKey)
           ORDER BY payDate DESC
        """
    )
    abstract fun getExpenses(cropKey: String): Flow<List<CalculatorExpenseEntity>>

    @Query("SELECT * FROM expenses WHERE isMarkedForLocalDeletion = 0 AND id LIKE :id")
    abstract suspend fun getExpense(id: Int): CalculatorExpenseEntity

    /**
     * Returns each crop that has at least one sale or expense not marked for deletion. UNION drops
     * duplicates, so a crop used by both appears once. Crops without entries are absent.
     */
    @Query("SELECT calculator_crops.* FROM sales " +
            "INNER JOIN calculator_crops on sales.cropId = calculator_crops.id " +
            "where sales.isMarkedForLocalDeletion = 0 " +
            "UNION " +
            "SELECT calculator_crops.* FROM expenses " +
            "INNER JOIN calculator_crops on expenses.cropId = calculator_crops.id " +
            "where expenses.isMarkedForLocalDeletion = 0 " +
            "GROUP BY calculator_crops.id")
    abstract fun getCalculatorCrops(): Flow<List<Crop>>
}
