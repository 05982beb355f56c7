/*
 * Room migration from 127 to 128 adding is_quality_checked to dukaan_product. A NOT NULL column
 * added this way needs a default, so existing rows start at 0.
 */
package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_127_128 : Migration(127, 128) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "ALTER TABLE dukaan_product ADD COLUMN is_quality_checked INTEGER NOT NULL DEFAULT '0'"
        )
    }
}
