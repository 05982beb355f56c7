/*
 * Room migration from 125 to 126 dropping dukaan_variant_offer and dukaan_product_offers_summary
 * with their rows; each drop is skipped if its table is absent.
 */
package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_125_126 : Migration(125, 126) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "DROP TABLE IF EXISTS `dukaan_variant_offer`"
        )
        db.execSQL(
            "DROP TABLE IF EXISTS `dukaan_product_offers_summary`"
        )
    }
}
