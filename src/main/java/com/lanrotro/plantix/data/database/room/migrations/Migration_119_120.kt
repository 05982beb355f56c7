/*
 * Room migration from 119 to 120 adding four nullable columns to dukaan_product_request: user
 * name, phone number, crop key and pathogen id.
 */
package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_119_120 : Migration(119, 120) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // SQLite's ALTER TABLE adds one column per statement, hence four separate calls. Existing
        // requests get NULL in each new column.
        db.execSQL(
            "ALTER TABLE dukaan_product_request ADD COLUMN user_name TEXT DEFAULT NULL"
        )
        db.execSQL(
            "ALTER TABLE dukaan_product_request ADD COLUMN user_phone_number TEXT DEFAULT NULL"
        )
        db.execSQL(
            "ALTER TABLE dukaan_product_request ADD COLUMN crop_key TEXT DEFAULT NULL"
        )
        db.execSQL(
            "ALTER TABLE dukaan_product_request ADD COLUMN pathogen_id INTEGER DEFAULT NULL"
        )
    }
}
