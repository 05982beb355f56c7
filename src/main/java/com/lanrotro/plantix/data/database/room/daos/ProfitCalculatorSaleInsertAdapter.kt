/*
 * Builds the INSERT OR ABORT that saves a CalculatorSaleEntity into calculator_sale. It binds ten
 * values by position, matching the column list of the query. The crop, the yield unit and the date
 * go through their converters, nullable name and createdAt become SQL NULL, and the deletion flag
 * becomes 0 or 1. The stored profit is taken from the entity as it is and is not recomputed here.
 */
package com.lanrotro.plantix.data.database.room.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.lanrotro.plantix.data.database.room.converter.CropConverter
import com.lanrotro.plantix.data.database.room.converter.DateConverter
import com.lanrotro.plantix.data.database.room.converter.YieldUnitConverter
import com.lanrotro.plantix.data.database.room.entities.CalculatorSaleEntity

import java.util.Date

internal class ProfitCalculatorSaleInsertAdapter : EntityInsertAdapter<CalculatorSaleEntity>() {
  /**
   * nullif maps a bound id of 0 to NULL, so an unsaved sale with id 0 is inserted without an
   * explicit id. A clash on any key aborts the insert.
   */
  protected override fun createQuery(): String =
      "INSERT OR ABORT INTO `calculator_sale` (`id`,`crop_key`,`name`,`yield`,`price_per_unit`,`unit`,`profit`,`date`,`created_at`,`is_deleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: CalculatorSaleEntity) {
    statement.bindLong(1, entity.id.toLong())
    val _tmp: String? = CropConverter.fromCropToString(entity.crop)
    if (_tmp == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmp)
    }
    val _tmpName: String? = entity.name
    if (_tmpName == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpName)
    }
    statement.bindDouble(4, entity.`yield`)
    statement.bindDouble(5, entity.pricePerUnit)
    // The YieldUnit is stored as an integer code, the same form that the DAO's reads decode with
    // fromIntToYieldUnit.
    val _tmp_1: Int = YieldUnitConverter.fromYieldUnitToInt(entity.yieldUnit)
    statement.bindLong(6, _tmp_1.toLong())
    statement.bindDouble(7, entity.profit)
    val _tmpDate: Date? = entity.date
    val _tmp_2: Long? = DateConverter.fromDateToTimestamp(_tmpDate)
    if (_tmp_2 == null) {
      statement.bindNull(8)
    } else {
      statement.bindLong(8, _tmp_2)
    }
    val _tmpCreatedAt: Long? = entity.createdAt
    if (_tmpCreatedAt == null) {
      statement.bindNull(9)
    } else {
      statement.bindLong(9, _tmpCreatedAt)
    }
    val _tmp_3: Int = if (entity.isDeleted) 1 else 0
    statement.bindLong(10, _tmp_3.toLong())
  }
}
