/*
 * Builds the INSERT that the upsert path uses for PathogenTrendUpsert. It writes seven of the
 * table's columns and leaves is_seen to whatever default the table defines.
 */
package com.lanrotro.plantix.data.database.room.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.lanrotro.plantix.data.database.room.converter.CropConverter
import com.lanrotro.plantix.data.database.room.converter.PathogenClassConverter
import com.lanrotro.plantix.data.database.room.converter.PathogenTrendEventTypeConverter
import com.lanrotro.plantix.data.database.room.entities.PathogenTrendUpsert

class PathogenTrendInsertAdapter : EntityInsertAdapter<PathogenTrendUpsert>() {
    override fun createQuery(): String =
        "INSERT INTO `pathogen_trend` (" +
            "`image`," +
            "`event_type`," +
            "`crop`," +
            "`pathogen_id`," +
            "`pathogen_name`," +
            "`pathogen_class`," +
            "`created_at`" +
            ") VALUES (?,?,?,?,?,?,?)"

    /**
     * Bind indexes follow the column list in createQuery, from 1 for image through 7 for
     * created_at, so adding or reordering a column means changing both together.
     */
    override fun bind(statement: SQLiteStatement, entity: PathogenTrendUpsert) {
        statement.bindText(1, entity.defaultImage)
        statement.bindText(
            2,
            PathogenTrendEventTypeConverter.fromPathogenTrendEventTypeToString(entity.eventType)
        )
        // A crop that the converter maps to null is stored as NULL, and the DAO's readers later
        // reject such a row when loading it.
        val _tmp: String? = CropConverter.fromCropToString(entity.crop)
        if (_tmp == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmp)
        }
        statement.bindLong(4, entity.pathogenId.toLong())
        statement.bindText(5, entity.pathogenName)
        statement.bindText(
            6,
            PathogenClassConverter.fromPathogenClassToString(entity.pathogenClass)
        )
        statement.bindLong(7, entity.createdAt)
    }
}
