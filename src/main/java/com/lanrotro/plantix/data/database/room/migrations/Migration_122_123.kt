/*
 * Room migration from 122 to 123 adding dukaan_product_video. It holds one row per video, keyed by
 * a local autoincrement id, and each row is tied to a dukaan product and deleted with it.
 * Thumbnail, title and label may be null.
 */
package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_122_123 : Migration(122, 123) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `dukaan_product_video` (`dukaan_product_id` TEXT NOT NULL, `url` TEXT NOT NULL, `duration_seconds` INTEGER NOT NULL, `thumbnail_url` TEXT, `title` TEXT, `label` TEXT, `type` TEXT NOT NULL, `rank` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`dukaan_product_id`) REFERENCES `dukaan_product`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
    }
}
