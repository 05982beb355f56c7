/*
 * Implements ProfitCalculatorDao on a RoomDatabase for three tables: calculator_crop,
 * calculator_sale and calculator_expense. Inserts go through three adapter objects, while updates,
 * soft deletes, hard deletes and prunes bind their own SQL by position. Reads map each row back
 * into an entity or domain value through the Crop, YieldUnit, ExpenseType and Date converters.
 * Rows are soft-deleted by setting is_deleted, and every read filters on is_deleted = 0, so a
 * flagged row stays hidden until a prune method removes it. Flow queries re-run whenever a table
 * they name changes; suspend and blocking methods run once per call.
 */
package com.lanrotro.plantix.data.database.room.daos

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending

import com.lanrotro.plantix.data.database.room.converter.CropConverter
import com.lanrotro.plantix.data.database.room.converter.DateConverter
import com.lanrotro.plantix.data.database.room.converter.ExpenseTypeConverter
import com.lanrotro.plantix.data.database.room.converter.YieldUnitConverter
import com.lanrotro.plantix.data.database.room.entities.CalculatorCropEntity
import com.lanrotro.plantix.data.database.room.entities.CalculatorCropProfitData
import com.lanrotro.plantix.data.database.room.entities.CalculatorExpenseEntity
import com.lanrotro.plantix.data.database.room.entities.CalculatorSaleEntity
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.profit_calculator.ExpenseType
import com.lanrotro.plantix.domain.profit_calculator.YieldUnit

import java.util.Date

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class ProfitCalculatorDao_Impl(
  __db: RoomDatabase,
) : ProfitCalculatorDao() {
  /**
   * The database that every method runs its work against. It is assigned in init because the
   * constructor parameter has the same name.
   */
  private val __db: RoomDatabase

  /**
   * Uses INSERT OR REPLACE, so re-inserting a crop that clashes on a unique key replaces that row
   * instead of throwing.
   */
  private val __insertAdapterOfCalculatorCropEntity: EntityInsertAdapter<CalculatorCropEntity> =
      ProfitCalculatorCropInsertAdapter()

  /**
   * Uses INSERT OR ABORT with nullif on id. A sale built with id 0 is inserted without an explicit
   * id, and a clash aborts the insert with an exception.
   */
  private val __insertAdapterOfCalculatorSaleEntity: EntityInsertAdapter<CalculatorSaleEntity> =
      ProfitCalculatorSaleInsertAdapter()

  /**
   * Follows the same insert rules as the sale adapter, but for rows of calculator_expense.
   */
  private val __insertAdapterOfCalculatorExpenseEntity:
      EntityInsertAdapter<CalculatorExpenseEntity> = ProfitCalculatorExpenseInsertAdapter()

  /**
   * Runs as a writable transaction, so the whole list is stored together or not at all. An empty
   * list runs no insert.
   */
  public override suspend fun insertCalculatorCrops(entity: List<CalculatorCropEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfCalculatorCropEntity.insert(_connection, entity)
      }

  /**
   * The single insert runs in a writable transaction through the sale adapter. A key clash throws
   * instead of replacing the existing row.
   */
  public override suspend fun insertSale(entity: CalculatorSaleEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfCalculatorSaleEntity.insert(_connection, entity)
      }

  /**
   * The single insert runs in a writable transaction through the expense adapter. A key clash
   * throws instead of replacing the existing row.
   */
  public override suspend fun insertExpense(entity: CalculatorExpenseEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfCalculatorExpenseEntity.insert(_connection, entity)
      }

  public override suspend fun pruneCalculatorEntitiesMarkedForDeletion() {
    // Runs the base implementation inside a single transaction.
    performInTransactionSuspending(__db) {
      // Calling super keeps the body from the abstract DAO. If that body throws, the transaction
      // is not committed.
      super@ProfitCalculatorDao_Impl.pruneCalculatorEntitiesMarkedForDeletion()
    }
  }

  /**
   * The flow watches only calculator_crop. Each emission is a fresh list of the crops whose row
   * has is_deleted = 0, in the order SQLite returns them.
   */
  public override fun getCalculatorCrops(): Flow<List<Crop>> = createFlow(__db, false,
      arrayOf("calculator_crop")) { _connection ->
    val _sql: String = "SELECT crop_key FROM calculator_crop WHERE is_deleted = 0"
    _connection.prepare(_sql).use { _stmt ->
      buildList {
        while (_stmt.step()) {
          val _item: Crop
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          // A NULL crop_key, or text that CropConverter cannot turn into a Crop, throws
          // IllegalStateException. That error ends the flow for its collector.
          val _tmp_1: Crop? = CropConverter.fromStringToCrop(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.lanrotro.plantix.domain.crop.Crop', but it was NULL.")
          } else {
            _item = _tmp_1
          }
          add(_item)
        }
      }
    }
  }

  /**
   * The flow watches all three tables, because a sale, an expense or a crop change can each alter
   * a total.
   */
  public override fun getCalculatorCropProfits(): Flow<List<CalculatorCropProfitData>> =
      createFlow(__db, false, arrayOf("calculator_sale", "calculator_expense", "calculator_crop")) {
      // For each undeleted crop, total_profit is the sum of its undeleted sale profits minus the
      // sum of its undeleted expense prices. COALESCE makes a crop with no rows count as 0.0
      // rather than NULL. Example: sales of 120.0 and 30.0, one expense of 50.0 and a deleted
      // expense of 20.0 give 150.0 - 50.0 = 100.0. Sales or expenses whose crop_key has no
      // undeleted calculator_crop row produce no result row.
      _connection ->
    val _sql: String =
        "SELECT cc.crop_key, ((SELECT COALESCE (SUM(profit), 0.0) FROM calculator_sale WHERE crop_key == cc.crop_key AND is_deleted == 0) -(SELECT COALESCE (SUM(price), 0.0) FROM calculator_expense WHERE crop_key == cc.crop_key AND is_deleted == 0))as total_profit FROM calculator_crop AS cc WHERE is_deleted == 0"
    _connection.prepare(_sql).use { _stmt ->
      buildList {
        while (_stmt.step()) {
          val _item: CalculatorCropProfitData
          val _tmpCrop: Crop
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          val _tmp_1: Crop? = CropConverter.fromStringToCrop(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.lanrotro.plantix.domain.crop.Crop', but it was NULL.")
          } else {
            _tmpCrop = _tmp_1
          }
          val _tmpTotalProfit: Double
          // Column 1 is the computed total_profit. Because of COALESCE, this value is never NULL.
          _tmpTotalProfit = _stmt.getDouble(1)
          _item = CalculatorCropProfitData(_tmpCrop, _tmpTotalProfit)
          add(_item)
        }
      }
    }
  }

  /**
   * Runs read-only without a transaction and blocks the calling thread until the row is read. It
   * returns null when no undeleted sale has this id.
   */
  public override fun getSale(saleId: Int): CalculatorSaleEntity? = performBlocking(__db, true,
      false) { _connection ->
    val _sql: String = "SELECT * FROM calculator_sale WHERE id = ? AND is_deleted = 0"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, saleId.toLong())
      // SELECT * gives no fixed column order, so each index is looked up by name once, before any
      // row is read. A missing column throws here rather than giving a wrong value later.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCrop: Int = getColumnIndexOrThrow(_stmt, "crop_key")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfYield: Int = getColumnIndexOrThrow(_stmt, "yield")
      val _columnIndexOfPricePerUnit: Int = getColumnIndexOrThrow(_stmt, "price_per_unit")
      val _columnIndexOfYieldUnit: Int = getColumnIndexOrThrow(_stmt, "unit")
      val _columnIndexOfProfit: Int = getColumnIndexOrThrow(_stmt, "profit")
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
      val _result: CalculatorSaleEntity?
      if (_stmt.step()) {
        val _tmpId: Int
        // The id is stored as a 64-bit integer and narrowed with toInt. toInt keeps only the low
        // 32 bits of the value.
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpCrop: Crop
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfCrop)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfCrop)
        }
        // Same rule as the list queries: a crop_key that does not convert to a Crop throws rather
        // than returning a partial entity.
        val _tmp_1: Crop? = CropConverter.fromStringToCrop(_tmp)
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'com.lanrotro.plantix.domain.crop.Crop', but it was NULL.")
        } else {
          _tmpCrop = _tmp_1
        }
        val _tmpName: String?
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName)
        }
        val _tmpYield: Double
        _tmpYield = _stmt.getDouble(_columnIndexOfYield)
        val _tmpPricePerUnit: Double
        _tmpPricePerUnit = _stmt.getDouble(_columnIndexOfPricePerUnit)
        val _tmpYieldUnit: YieldUnit
        val _tmp_2: Int
        // The unit column holds an integer code, and YieldUnitConverter maps that code to a
        // YieldUnit. updateSale writes this code directly as the Int it receives.
        _tmp_2 = _stmt.getLong(_columnIndexOfYieldUnit).toInt()
        _tmpYieldUnit = YieldUnitConverter.fromIntToYieldUnit(_tmp_2)
        val _tmpProfit: Double
        _tmpProfit = _stmt.getDouble(_columnIndexOfProfit)
        val _tmpDate: Date?
        val _tmp_3: Long?
        if (_stmt.isNull(_columnIndexOfDate)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfDate)
        }
        // The date is stored as a nullable long timestamp. Both a NULL and a stored value are
        // handed to DateConverter.
        _tmpDate = DateConverter.fromTimestampToDate(_tmp_3)
        val _tmpCreatedAt: Long?
        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
          _tmpCreatedAt = null
        } else {
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        }
        val _tmpIsDeleted: Boolean
        val _tmp_5: Int
        _tmp_5 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
        // Any nonzero value reads as deleted. The code here only ever writes 1 for true.
        _tmpIsDeleted = _tmp_5 != 0
        _result = CalculatorSaleEntity(_tmpId, _tmpCrop, _tmpName, _tmpYield, _tmpPricePerUnit,
            _tmpYieldUnit, _tmpProfit, _tmpDate, _tmpCreatedAt, _tmpIsDeleted)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * The flow watches calculator_sale. The key is compared as plain text with the stored crop_key,
   * so it must be in the same string form that CropConverter writes.
   */
  public override fun getSales(key: String): Flow<List<CalculatorSaleEntity>> = createFlow(__db,
      false, arrayOf("calculator_sale")) { _connection ->
    val _sql: String =
        "SELECT * FROM calculator_sale WHERE crop_key = ? AND is_deleted = 0 ORDER BY date DESC"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, key)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCrop: Int = getColumnIndexOrThrow(_stmt, "crop_key")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfYield: Int = getColumnIndexOrThrow(_stmt, "yield")
      val _columnIndexOfPricePerUnit: Int = getColumnIndexOrThrow(_stmt, "price_per_unit")
      val _columnIndexOfYieldUnit: Int = getColumnIndexOrThrow(_stmt, "unit")
      val _columnIndexOfProfit: Int = getColumnIndexOrThrow(_stmt, "profit")
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
      buildList {
        while (_stmt.step()) {
          val _item: CalculatorSaleEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCrop: Crop
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCrop)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCrop)
          }
          val _tmp_1: Crop? = CropConverter.fromStringToCrop(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.lanrotro.plantix.domain.crop.Crop', but it was NULL.")
          } else {
            _tmpCrop = _tmp_1
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpYield: Double
          _tmpYield = _stmt.getDouble(_columnIndexOfYield)
          val _tmpPricePerUnit: Double
          _tmpPricePerUnit = _stmt.getDouble(_columnIndexOfPricePerUnit)
          val _tmpYieldUnit: YieldUnit
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfYieldUnit).toInt()
          _tmpYieldUnit = YieldUnitConverter.fromIntToYieldUnit(_tmp_2)
          val _tmpProfit: Double
          _tmpProfit = _stmt.getDouble(_columnIndexOfProfit)
          val _tmpDate: Date?
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfDate)
          }
          _tmpDate = DateConverter.fromTimestampToDate(_tmp_3)
          val _tmpCreatedAt: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmpIsDeleted: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_5 != 0
          // Maps each row field by field in the same way getSale does. Each emission is one fresh
          // list.
          _item = CalculatorSaleEntity(_tmpId, _tmpCrop, _tmpName, _tmpYield, _tmpPricePerUnit,
              _tmpYieldUnit, _tmpProfit, _tmpDate, _tmpCreatedAt, _tmpIsDeleted)
          add(_item)
        }
      }
    }
  }

  /**
   * Works like getSales but without the crop filter: every undeleted sale from every crop, newest
   * date first.
   */
  public override fun getAllSales(): Flow<List<CalculatorSaleEntity>> = createFlow(__db, false,
      arrayOf("calculator_sale")) { _connection ->
    val _sql: String = "SELECT * FROM calculator_sale WHERE is_deleted = 0 ORDER BY date DESC"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCrop: Int = getColumnIndexOrThrow(_stmt, "crop_key")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfYield: Int = getColumnIndexOrThrow(_stmt, "yield")
      val _columnIndexOfPricePerUnit: Int = getColumnIndexOrThrow(_stmt, "price_per_unit")
      val _columnIndexOfYieldUnit: Int = getColumnIndexOrThrow(_stmt, "unit")
      val _columnIndexOfProfit: Int = getColumnIndexOrThrow(_stmt, "profit")
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
      buildList {
        while (_stmt.step()) {
          val _item: CalculatorSaleEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCrop: Crop
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCrop)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCrop)
          }
          val _tmp_1: Crop? = CropConverter.fromStringToCrop(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.lanrotro.plantix.domain.crop.Crop', but it was NULL.")
          } else {
            _tmpCrop = _tmp_1
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpYield: Double
          _tmpYield = _stmt.getDouble(_columnIndexOfYield)
          val _tmpPricePerUnit: Double
          _tmpPricePerUnit = _stmt.getDouble(_columnIndexOfPricePerUnit)
          val _tmpYieldUnit: YieldUnit
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfYieldUnit).toInt()
          _tmpYieldUnit = YieldUnitConverter.fromIntToYieldUnit(_tmp_2)
          val _tmpProfit: Double
          _tmpProfit = _stmt.getDouble(_columnIndexOfProfit)
          val _tmpDate: Date?
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfDate)
          }
          _tmpDate = DateConverter.fromTimestampToDate(_tmp_3)
          val _tmpCreatedAt: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmpIsDeleted: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_5 != 0
          _item = CalculatorSaleEntity(_tmpId, _tmpCrop, _tmpName, _tmpYield, _tmpPricePerUnit,
              _tmpYieldUnit, _tmpProfit, _tmpDate, _tmpCreatedAt, _tmpIsDeleted)
          add(_item)
        }
      }
    }
  }

  /**
   * Works like getSale, but suspends instead of blocking and reads from calculator_expense. It
   * returns null for a missing or soft-deleted id.
   */
  public override suspend fun getExpense(expenseId: Int): CalculatorExpenseEntity? =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM calculator_expense WHERE id = ? AND is_deleted = 0"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, expenseId.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCrop: Int = getColumnIndexOrThrow(_stmt, "crop_key")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "expense_type_id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
      val _result: CalculatorExpenseEntity?
      if (_stmt.step()) {
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpCrop: Crop
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfCrop)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfCrop)
        }
        val _tmp_1: Crop? = CropConverter.fromStringToCrop(_tmp)
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'com.lanrotro.plantix.domain.crop.Crop', but it was NULL.")
        } else {
          _tmpCrop = _tmp_1
        }
        val _tmpType: ExpenseType
        val _tmp_2: Int
        // expense_type_id holds an integer code, and ExpenseTypeConverter maps that code to an
        // ExpenseType. updateExpense writes the raw Int it receives.
        _tmp_2 = _stmt.getLong(_columnIndexOfType).toInt()
        _tmpType = ExpenseTypeConverter.fromIntToExpense(_tmp_2)
        val _tmpName: String?
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName)
        }
        val _tmpPrice: Double
        _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
        val _tmpDate: Date?
        val _tmp_3: Long?
        if (_stmt.isNull(_columnIndexOfDate)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfDate)
        }
        _tmpDate = DateConverter.fromTimestampToDate(_tmp_3)
        val _tmpCreatedAt: Long?
        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
          _tmpCreatedAt = null
        } else {
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        }
        val _tmpIsDeleted: Boolean
        val _tmp_5: Int
        _tmp_5 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
        _tmpIsDeleted = _tmp_5 != 0
        _result = CalculatorExpenseEntity(_tmpId, _tmpCrop, _tmpType, _tmpName, _tmpPrice, _tmpDate,
            _tmpCreatedAt, _tmpIsDeleted)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * The flow watches calculator_expense for one crop. cropKey has to match the stored crop_key
   * text exactly.
   */
  public override fun getExpenses(cropKey: String): Flow<List<CalculatorExpenseEntity>> =
      createFlow(__db, false, arrayOf("calculator_expense")) { _connection ->
    val _sql: String =
        "SELECT * FROM calculator_expense WHERE crop_key = ? AND is_deleted = 0 ORDER BY date DESC"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, cropKey)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCrop: Int = getColumnIndexOrThrow(_stmt, "crop_key")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "expense_type_id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
      buildList {
        while (_stmt.step()) {
          val _item: CalculatorExpenseEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCrop: Crop
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCrop)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCrop)
          }
          val _tmp_1: Crop? = CropConverter.fromStringToCrop(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.lanrotro.plantix.domain.crop.Crop', but it was NULL.")
          } else {
            _tmpCrop = _tmp_1
          }
          val _tmpType: ExpenseType
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfType).toInt()
          _tmpType = ExpenseTypeConverter.fromIntToExpense(_tmp_2)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpPrice: Double
          _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          val _tmpDate: Date?
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfDate)
          }
          _tmpDate = DateConverter.fromTimestampToDate(_tmp_3)
          val _tmpCreatedAt: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmpIsDeleted: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_5 != 0
          _item = CalculatorExpenseEntity(_tmpId, _tmpCrop, _tmpType, _tmpName, _tmpPrice, _tmpDate,
              _tmpCreatedAt, _tmpIsDeleted)
          add(_item)
        }
      }
    }
  }

  /**
   * Lists every undeleted expense across all crops, newest date first. It re-emits whenever
   * calculator_expense changes.
   */
  public override fun getAllExpenses(): Flow<List<CalculatorExpenseEntity>> = createFlow(__db,
      false, arrayOf("calculator_expense")) { _connection ->
    val _sql: String = "SELECT * FROM calculator_expense WHERE is_deleted = 0 ORDER BY date DESC"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCrop: Int = getColumnIndexOrThrow(_stmt, "crop_key")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "expense_type_id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
      buildList {
        while (_stmt.step()) {
          val _item: CalculatorExpenseEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCrop: Crop
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCrop)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCrop)
          }
          val _tmp_1: Crop? = CropConverter.fromStringToCrop(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.lanrotro.plantix.domain.crop.Crop', but it was NULL.")
          } else {
            _tmpCrop = _tmp_1
          }
          val _tmpType: ExpenseType
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfType).toInt()
          _tmpType = ExpenseTypeConverter.fromIntToExpense(_tmp_2)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpPrice: Double
          _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
          val _tmpDate: Date?
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfDate)
          }
          _tmpDate = DateConverter.fromTimestampToDate(_tmp_3)
          val _tmpCreatedAt: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmpIsDeleted: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_5 != 0
          _item = CalculatorExpenseEntity(_tmpId, _tmpCrop, _tmpType, _tmpName, _tmpPrice, _tmpDate,
              _tmpCreatedAt, _tmpIsDeleted)
          add(_item)
        }
      }
    }
  }

  /**
   * Blocks the caller while a writable transaction sets the soft-delete flag. Passing false
   * restores the crop, and a key that matches no row changes nothing without any error. The crop's
   * sales and expenses keep their own flags. They leave getCalculatorCropProfits only because that
   * query skips the flagged crop row.
   */
  public override fun setIsCalculatorCropDeleted(cropKey: String, isDeleted: Boolean): Unit =
      performBlocking(__db, false, true) { _connection ->
    val _sql: String = "UPDATE calculator_crop SET is_deleted = ? WHERE crop_key = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // true is stored as 1 and false as 0. Binding follows the placeholder order: the flag first,
      // then the key.
      val _tmp: Int = if (isDeleted) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindText(_argIndex, cropKey)
      _stmt.step()
    }
  }

  /**
   * Removes the crop row at once, whatever its flag. The statement names only calculator_crop.
   */
  public override suspend fun deleteCalculatorCrop(cropKey: String): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "DELETE FROM calculator_crop WHERE crop_key = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, cropKey)
      _stmt.step()
    }
  }

  /**
   * Overwrites the editable columns of one sale. crop_key, created_at and is_deleted are left as
   * they are. The WHERE clause does not check is_deleted, so a soft-deleted sale can still be
   * edited. Profit is stored exactly as passed and is not derived from yield and pricePerUnit.
   */
  public override suspend fun updateSale(
    saleId: Int,
    name: String?,
    `yield`: Double,
    pricePerUnit: Double,
    yieldUnit: Int,
    profit: Double,
    date: Date?,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "UPDATE calculator_sale SET name = ?, yield = ?, price_per_unit = ?, unit = ?, profit = ?, date = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      if (name == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, name)
      }
      _argIndex = 2
      _stmt.bindDouble(_argIndex, `yield`)
      _argIndex = 3
      _stmt.bindDouble(_argIndex, pricePerUnit)
      _argIndex = 4
      _stmt.bindLong(_argIndex, yieldUnit.toLong())
      _argIndex = 5
      _stmt.bindDouble(_argIndex, profit)
      _argIndex = 6
      // A null date, or any date the converter maps to null, is written as SQL NULL.
      val _tmpDate: Long? = DateConverter.fromDateToTimestamp(date)
      if (_tmpDate == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpDate)
      }
      _argIndex = 7
      _stmt.bindLong(_argIndex, saleId.toLong())
      _stmt.step()
    }
  }

  /**
   * Blocks while the flag is set in a writable transaction. An unknown id updates no row.
   */
  public override fun setIsSaleDeleted(saleId: Int, isDeleted: Boolean): Unit =
      performBlocking(__db, false, true) { _connection ->
    val _sql: String = "UPDATE calculator_sale SET is_deleted = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      val _tmp: Int = if (isDeleted) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, saleId.toLong())
      _stmt.step()
    }
  }

  /**
   * Hard-deletes the sale on the calling thread, whether or not it was flagged first.
   */
  public override fun deleteSale(saleId: Int): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM calculator_sale WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, saleId.toLong())
      _stmt.step()
    }
  }

  /**
   * Overwrites the type, name, price and date of one expense. crop_key, created_at and is_deleted
   * stay unchanged, and soft-deleted rows are not excluded. Placeholder 5 is the id.
   */
  public override suspend fun updateExpense(
    expenseId: Int,
    type: Int,
    name: String?,
    price: Double,
    date: Date?,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "UPDATE calculator_expense SET expense_type_id = ?, name = ?, price = ?, date = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, type.toLong())
      _argIndex = 2
      if (name == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, name)
      }
      _argIndex = 3
      _stmt.bindDouble(_argIndex, price)
      _argIndex = 4
      val _tmpDate: Long? = DateConverter.fromDateToTimestamp(date)
      if (_tmpDate == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpDate)
      }
      _argIndex = 5
      _stmt.bindLong(_argIndex, expenseId.toLong())
      _stmt.step()
    }
  }

  /**
   * Hard-deletes one expense by id, whatever its flag. An unknown id removes nothing.
   */
  public override suspend fun deleteExpense(expenseId: Int): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "DELETE FROM calculator_expense WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, expenseId.toLong())
      _stmt.step()
    }
  }

  /**
   * Sets or clears the expense soft-delete flag on the calling thread.
   */
  public override fun setIsExpenseDeleted(expenseId: Int, isDeleted: Boolean): Unit =
      performBlocking(__db, false, true) { _connection ->
    val _sql: String = "UPDATE calculator_expense SET is_deleted = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      val _tmp: Int = if (isDeleted) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, expenseId.toLong())
      _stmt.step()
    }
  }

  /**
   * Removes only the crop rows whose flag is 1, which is the value the setters and adapters write
   * for true.
   */
  public override suspend fun pruneCalculatorCrops(): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM calculator_crop WHERE is_deleted = 1"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Permanently removes every sale row whose flag is 1.
   */
  public override suspend fun pruneSales(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM calculator_sale WHERE is_deleted = 1"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Permanently removes every expense row whose flag is 1.
   */
  public override suspend fun pruneExpenses(): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM calculator_expense WHERE is_deleted = 1"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  init {
    // Copies the constructor argument into the private field that shares its name.
    this.__db = __db
  }

  public companion object {
    /**
     * Returns an empty list, because every converter in this DAO is called through its class name,
     * so no converter instance has to be supplied.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
