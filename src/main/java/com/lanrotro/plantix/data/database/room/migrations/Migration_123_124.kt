/*
 * Room migration from 123 to 124 adding a nullable date column to calculator_expense; existing
 * expenses read NULL.
 */
package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_123_124 : Migration(123, 124) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "ALTER TABLE calculator_expense ADD COLUMN date INTEGER DEFAULT NULL"
        )
    }
}
