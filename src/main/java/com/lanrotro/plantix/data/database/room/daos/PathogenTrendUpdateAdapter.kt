/*
 * Builds the UPDATE that the upsert path falls back to. It rewrites seven columns of the row that
 * has the entity's crop, pathogen id and event type, and leaves is_seen as it was.
 */
package com.lanrotro.plantix.data.database.room.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.lanrotro.plantix.data.database.room.converter.CropConverter
import com.lanrotro.plantix.data.database.room.converter.PathogenClassConverter
import com.lanrotro.plantix.data.database.room.converter.PathogenTrendEventTypeConverter
import com.lanrotro.plantix.data.database.room.entities.PathogenTrendUpsert

class PathogenTrendUpdateAdapter : EntityDeleteOrUpdateAdapter<PathogenTrendUpsert>() {
    override fun createQuery(): String = "UPDATE `pathogen_trend` SET `image` = ?,`event_type` = ?,`crop` = ?,`pathogen_id` = ?,`pathogen_name` = ?,`pathogen_class` = ?,`created_at` = ? WHERE `crop` = ? AND `pathogen_id` = ? AND `event_type` = ?"

    /**
     * Positions 1 to 7 fill the SET list in the same order as the insert adapter, and positions 8
     * to 10 repeat crop, pathogen id and event type for the WHERE clause.
     */
    override fun bind(statement: SQLiteStatement, entity: PathogenTrendUpsert) {
        statement.bindText(1, entity.defaultImage)
        statement.bindText(2, PathogenTrendEventTypeConverter.fromPathogenTrendEventTypeToString(entity.eventType))
        val _tmp: String? = CropConverter.fromCropToString(entity.crop)
        if (_tmp == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmp)
        }
        statement.bindLong(4, entity.pathogenId.toLong())
        statement.bindText(5, entity.pathogenName)
        statement.bindText(6, PathogenClassConverter.fromPathogenClassToString(entity.pathogenClass))
        statement.bindLong(7, entity.createdAt)
        // The crop is converted again for the WHERE clause; if it maps to null, `crop = NULL`
        // matches nothing and the update changes no row.
        val _tmp_1: String? = CropConverter.fromCropToString(entity.crop)
        if (_tmp_1 == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, _tmp_1)
        }
        statement.bindLong(9, entity.pathogenId.toLong())
        statement.bindText(10, PathogenTrendEventTypeConverter.fromPathogenTrendEventTypeToString(entity.eventType))
    }
}
