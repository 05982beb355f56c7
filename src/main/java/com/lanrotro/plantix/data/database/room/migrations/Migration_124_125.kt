/*
 * Room migration from 124 to 125 adding a table of recently viewed products, one row per
 * product_id with its last viewed timestamp.
 */
package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_124_125 : Migration(124, 125) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `dukaan_product_recently_viewed` (`product_id` TEXT NOT NULL, `last_viewed_timestamp` INTEGER NOT NULL, PRIMARY KEY(`product_id`))"
        )
    }
}
