/*
 * Room migration from 118 to 119 dropping the language table with its rows; nothing happens if the
 * table is absent.
 */
package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_118_119 : Migration(118, 119) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "DROP TABLE IF EXISTS language"
        )
    }
}
