/*
 * Creates the sade_order and sade_config tables with raw SQL whose columns must match the Room
 * entities, since Room checks the schema after migrating.
 */
package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds the SADE tables: the last retailer order and the SADE config of the user's location.
 */
class Migration_144_145 : Migration(144, 145) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `sade_order` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `retailerName` TEXT, `retailerShopFrontImageUrl` TEXT, `retailerPhoneNumber` TEXT NOT NULL, `cropKey` TEXT NOT NULL, `pathogenId` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)")
        // retailerName may be NULL, and SQLite counts NULLs as distinct in a unique index, so
        // orders without a name never conflict with each other.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sade_order_retailerName_retailerPhoneNumber_cropKey_pathogenId` ON `sade_order` (`retailerName`, `retailerPhoneNumber`, `cropKey`, `pathogenId`)")
        // id has no autoincrement here, so the code that inserts a row supplies it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sade_config` (`isSadeActive` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `syncState` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    }
}
