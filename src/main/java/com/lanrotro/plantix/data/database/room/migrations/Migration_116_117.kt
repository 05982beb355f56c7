/*
 * Room migration from 116 to 117 that rebuilds the dukaan to plant protection link table without
 * its foreign key to dukaan_product, keeping only the cascading one to plant_protection_product.
 */
package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adjust dukaan_id relation to plant_protection_product
 */
class Migration_116_117 : Migration(116, 117) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Dropped and recreated because SQLite cannot remove a foreign key from an existing table,
        // so existing link rows are lost.
        db.execSQL(
            "DROP TABLE IF EXISTS dukaan_product_to_plant_protection_product"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `dukaan_product_to_plant_protection_product` (`dukaan_product_id` TEXT NOT NULL, `plant_protection_product_id` TEXT NOT NULL, PRIMARY KEY(`dukaan_product_id`), FOREIGN KEY(`plant_protection_product_id`) REFERENCES `plant_protection_product`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        db.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_dukaan_product_to_plant_protection_product_plant_protection_product_id` ON `dukaan_product_to_plant_protection_product` (`plant_protection_product_id`)"
        )
    }
}
