/*
 * Builds the statement that saves a CalculatorCropEntity into calculator_crop. The crop is written
 * as text through CropConverter and the deletion flag as 0 or 1. Because the query is INSERT OR
 * REPLACE, a row that clashes with an existing unique key is overwritten instead of failing.
 */
package com.lanrotro.plantix.data.database.room.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.lanrotro.plantix.data.database.room.converter.CropConverter
import com.lanrotro.plantix.data.database.room.entities.CalculatorCropEntity

internal class ProfitCalculatorCropInsertAdapter : EntityInsertAdapter<CalculatorCropEntity>() {
  protected override fun createQuery(): String = "INSERT OR REPLACE INTO `calculator_crop` (`crop_key`,`is_deleted`) VALUES (?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: CalculatorCropEntity) {
    val _tmp: String? = CropConverter.fromCropToString(entity.crop)
    if (_tmp == null) {
      statement.bindNull(1)
    } else {
      statement.bindText(1, _tmp)
    }
    val _tmp_1: Int = if (entity.isDeleted) 1 else 0
    statement.bindLong(2, _tmp_1.toLong())
  }
}
