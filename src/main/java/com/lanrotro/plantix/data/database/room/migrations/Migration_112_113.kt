/*
 * Room migration from schema version 112 to 113 that adds three tables: a parent table keyed by
 * crop_key and two child tables, one of expense rows and one of sale rows, that point at it
 * through crop_key. Each child table gets an index on its crop_key column, created right after the
 * table it covers.
 */
package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_112_113 : Migration(112, 113) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `calculator_crop` (`crop_key` TEXT NOT NULL, PRIMARY KEY(`crop_key`))"
        )
        // Deleting a calculator_crop row cascades to its expense rows here and its sale rows
        // below, when SQLite enforces foreign keys.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `calculator_expense` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crop_key` TEXT NOT NULL, `expense_type_id` INTEGER NOT NULL, `name` TEXT, `price` INTEGER NOT NULL, FOREIGN KEY(`crop_key`) REFERENCES `calculator_crop`(`crop_key`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        db.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_calculator_expense_crop_key` ON `calculator_expense` (`crop_key`)"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `calculator_crop_sale` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crop_key` TEXT NOT NULL, `yield` INTEGER NOT NULL, `price_per_unit` INTEGER NOT NULL, `unit` INTEGER NOT NULL, `profit` INTEGER NOT NULL, FOREIGN KEY(`crop_key`) REFERENCES `calculator_crop`(`crop_key`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        db.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_calculator_crop_sale_crop_key` ON `calculator_crop_sale` (`crop_key`)"
        )
    }
}
