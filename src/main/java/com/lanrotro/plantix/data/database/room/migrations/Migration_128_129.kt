/*
 * Room migration from 128 to 129 that empties dukaan_product, adds a like_count column and creates
 * a like table keyed by product and user.
 */
package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_128_129 : Migration(128, 129) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // If SQLite enforces foreign keys at this point, rows in tables that cascade from
        // dukaan_product are removed too.
        db.execSQL(
            "DELETE FROM dukaan_product" // Cleanup previously synced dukaan products
        )
        // SQLite requires a default for a NOT NULL column added by ALTER TABLE, and 0 also fills
        // rows later inserted without a count.
        db.execSQL(
            "ALTER TABLE dukaan_product ADD COLUMN like_count INTEGER NOT NULL DEFAULT 0"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `dukaan_product_like` (`product_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `is_liked` INTEGER NOT NULL, PRIMARY KEY(`product_id`, `user_id`), FOREIGN KEY(`product_id`) REFERENCES `dukaan_product`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
    }
}
