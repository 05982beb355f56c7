/*
 * Builds the INSERT OR ABORT that saves a CalculatorExpenseEntity into calculator_expense. It
 * binds eight values by position in the same column order as the query. The crop, the expense type
 * and the date go through their converters, nullable name and createdAt become SQL NULL, and the
 * deletion flag becomes 0 or 1. If the row clashes with an existing key, the statement aborts and
 * the insert throws.
 */
package com.lanrotro.plantix.data.database.room.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.lanrotro.plantix.data.database.room.converter.CropConverter
import com.lanrotro.plantix.data.database.room.converter.DateConverter
import com.lanrotro.plantix.data.database.room.converter.ExpenseTypeConverter
import com.lanrotro.plantix.data.database.room.entities.CalculatorExpenseEntity

import java.util.Date

internal class ProfitCalculatorExpenseInsertAdapter :
    EntityInsertAdapter<CalculatorExpenseEntity>() {
  /**
   * nullif turns a bound 0 into NULL, so an expense with id 0 is inserted without an explicit id
   * rather than with 0. Any nonzero id is written as it is.
   */
  protected override fun createQuery(): String =
      "INSERT OR ABORT INTO `calculator_expense` (`id`,`crop_key`,`expense_type_id`,`name`,`price`,`date`,`created_at`,`is_deleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: CalculatorExpenseEntity) {
    statement.bindLong(1, entity.id.toLong())
    val _tmp: String? = CropConverter.fromCropToString(entity.crop)
    if (_tmp == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmp)
    }
    // The ExpenseType is stored as the integer code that ExpenseTypeConverter returns. Reads map
    // it back through fromIntToExpense.
    val _tmp_1: Int = ExpenseTypeConverter.fromExpenseToInt(entity.type)
    statement.bindLong(3, _tmp_1.toLong())
    val _tmpName: String? = entity.name
    if (_tmpName == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpName)
    }
    statement.bindDouble(5, entity.price)
    val _tmpDate: Date? = entity.date
    val _tmp_2: Long? = DateConverter.fromDateToTimestamp(_tmpDate)
    if (_tmp_2 == null) {
      statement.bindNull(6)
    } else {
      statement.bindLong(6, _tmp_2)
    }
    val _tmpCreatedAt: Long? = entity.createdAt
    if (_tmpCreatedAt == null) {
      statement.bindNull(7)
    } else {
      statement.bindLong(7, _tmpCreatedAt)
    }
    val _tmp_3: Int = if (entity.isDeleted) 1 else 0
    statement.bindLong(8, _tmp_3.toLong())
  }
}
