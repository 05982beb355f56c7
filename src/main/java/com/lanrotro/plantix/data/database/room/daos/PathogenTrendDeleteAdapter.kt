/*
 * Supplies the DELETE statement and its bindings for PathogenTrendEntity, finding a row by crop,
 * pathogen id and event type.
 */
package com.lanrotro.plantix.data.database.room.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.lanrotro.plantix.data.database.room.converter.CropConverter
import com.lanrotro.plantix.data.database.room.converter.PathogenTrendEventTypeConverter
import com.lanrotro.plantix.data.database.room.entities.PathogenTrendEntity

class PathogenTrendDeleteAdapter : EntityDeleteOrUpdateAdapter<PathogenTrendEntity>() {
    override fun createQuery(): String =
        "DELETE FROM `pathogen_trend` WHERE `crop` = ? AND `pathogen_id` = ? AND `event_type` = ?"

    override fun bind(statement: SQLiteStatement, entity: PathogenTrendEntity) {
        // A crop that the converter maps to null is bound as NULL, and because `crop = NULL` is
        // never true in SQL, that entity deletes no row.
        val _tmp: String? = CropConverter.fromCropToString(entity.crop)
        if (_tmp == null) {
            statement.bindNull(1)
        } else {
            statement.bindText(1, _tmp)
        }
        statement.bindLong(2, entity.pathogenId.toLong())
        statement.bindText(
            3,
            PathogenTrendEventTypeConverter.fromPathogenTrendEventTypeToString(entity.eventType)
        )
    }
}
