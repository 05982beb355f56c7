/*
 * Keeps the profit calculator's crops, sales and expenses in Room with soft deletion:
 * setIs...Deleted flags a row, every read query filters out is_deleted = 1, and the prune methods
 * later remove flagged rows for good. Writes and one-shot reads are mostly suspend functions,
 * while the list and profit queries return Flows that re-emit whenever their tables change. A few
 * methods are plain blocking calls, which Room refuses on the main thread unless the database
 * allows it.
 */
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

    @Query("DELETE FROM calculator_crop WHERE is_deleted = 1")
    abstract suspend fun pruneCalculatorCrops()

    /**
     * Its sales and expenses go with it (their foreign keys cascade).
     */
    @Query("DELETE FROM calculator_crop WHERE crop_key = :cropId")
    abstract suspend fun deleteCalculatorCrop(cropId: String)

    /**
     * Passing false clears the flag and brings the crop back into every read query, provided it
     * has not been pruned yet.
     */
    @Query("UPDATE calculator_crop SET is_deleted = :isDeleted WHERE crop_key = :cropId")
    abstract fun setIsCalculatorCropDeleted(cropId: String, isDeleted: Boolean)

    /**
     * The default abort strategy applies, so inserting a sale whose key already exists throws
     * instead of replacing it; insertExpense behaves the same, unlike insertCalculatorCrops.
     */
    @Insert()
    abstract suspend fun insertSale(sale: CalculatorSaleEntity)

    @Query("DELETE FROM calculator_sale WHERE is_deleted = 1")
    abstract suspend fun pruneSales()

    /**
     * Returns null both for a missing id and for a sale flagged for deletion.
     */
    @Query("SELECT * FROM calculator_sale WHERE id = :saleId AND is_deleted = 0")
    abstract fun getSale(saleId: Int): CalculatorSaleEntity?

    @Query("UPDATE calculator_sale SET name = :name, yield = :yield, price_per_unit = :pricePerUnit, unit = :yieldUnit, profit = :profit, date = :date WHERE id = :saleId")
    abstract suspend fun updateSale(saleId: Int, name: String?, yield: Double, pricePerUnit: Double, yieldUnit: Int, profit: Double, date: Date?)

    /**
     * Removes the row at once, bypassing the flag-then-prune path that setIsSaleDeleted starts.
     */
    @Query("DELETE FROM calculator_sale WHERE id = :saleId")
    abstract fun deleteSale(saleId: Int)

    @Query("UPDATE calculator_sale SET is_deleted = :isDeleted WHERE id = :saleId")
    abstract fun setIsSaleDeleted(saleId: Int, isDeleted: Boolean)

    @Insert()
    abstract suspend fun insertExpense(expense: CalculatorExpenseEntity)

    @Query("UPDATE calculator_expense SET expense_type_id = :type, name = :name, price = :price, date = :date WHERE id = :expenseId")
    abstract suspend fun updateExpense(expenseId: Int, type: Int, name: String?, price: Double, date: Date?)

    @Query("DELETE FROM calculator_expense WHERE id = :expenseId")
    abstract suspend fun deleteExpense(expenseId: Int)

    @Query("UPDATE calculator_expense SET is_deleted = :isDeleted WHERE id = :expenseId")
    abstract fun setIsExpenseDeleted(expenseId: Int, isDeleted: Boolean)

    @Query("DELETE FROM calculator_expense WHERE is_deleted = 1")
    abstract suspend fun pruneExpenses()

    /**
     * The three deletions run in one transaction: if a later one fails, the earlier ones roll back.
     */
    @Transaction
    open suspend fun pruneCalculatorEntitiesMarkedForDeletion() {
        pruneCalculatorCrops()
        pruneSales()
        pruneExpenses()
    }

    /**
     * Each crop not marked for deletion with its sales' profits less its expenses' prices (rows
     * marked for deletion left out).
     */
    @Query(
        "SELECT cc.crop_key, ((SELECT COALESCE (SUM(profit), 0.0) FROM calculator_sale WHERE crop_key == cc.crop_key AND is_deleted == 0) -" +
            "(SELECT COALESCE (SUM(price), 0.0) FROM calculator_expense WHERE crop_key == cc.crop_key AND is_deleted == 0))" +
            "as total_profit FROM calculator_crop AS cc WHERE is_deleted == 0"
    )
    /**
     * For example, sales with profits 120 and 80 and one expense of 50 give 150; a crop with no
     * sales or expenses gets 0.0 from the COALESCE defaults rather than NULL.
     */
    abstract fun getCalculatorCropProfits(): Flow<List<CalculatorCropProfitData>>

    /**
     * Rows with a null date sort last, since SQLite orders NULL below any other value.
     */
    @Query("SELECT * FROM calculator_sale WHERE is_deleted = 0 ORDER BY date DESC")
    abstract fun getAllSales(): Flow<List<CalculatorSaleEntity>>

    @Query("SELECT * FROM calculator_sale WHERE crop_key = :key AND is_deleted = 0 ORDER BY date DESC")
    abstract fun getSales(key: String): Flow<List<CalculatorSaleEntity>>

    @Query("SELECT * FROM calculator_expense WHERE is_deleted = 0 ORDER BY date DESC")
    abstract fun getAllExpenses(): Flow<List<CalculatorExpenseEntity>>

    @Query("SELECT * FROM calculator_expense WHERE crop_key = :cropKey AND is_deleted = 0 ORDER BY date DESC")
    abstract fun getExpenses(cropKey: String): Flow<List<CalculatorExpenseEntity>>

    @Query("SELECT * FROM calculator_expense WHERE id = :expenseId AND is_deleted = 0")
    abstract suspend fun getExpense(expenseId: Int): CalculatorExpenseEntity?

    @Query("SELECT crop_key FROM calculator_crop WHERE is_deleted = 0")
    abstract fun getCalculatorCrops(): Flow<List<Crop>>
}
