/*
 * Room migration from 115 to 116 that drops the old pesticide table and builds a schema around
 * plant_protection_product, which is keyed by a text id. Target crop pathogen rows, treatment rows
 * and links from dukaan products all reference a product and are removed with it by cascade. Offer
 * summaries live in a separate table keyed by dukaan product. Each child table is created after
 * plant_protection_product and is followed by an index that starts with its product id column.
 */
package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * New pesticide database tables
 */
class Migration_115_116 : Migration(115, 116) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Old pesticide rows are not carried over, so the product tables start empty after this
        // step.
        db.execSQL("DROP TABLE IF EXISTS pesticide")
        // is_biological and is_progressive are stored as INTEGER because SQLite has no boolean
        // type.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `plant_protection_product` (`id` TEXT NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`toxicity` INTEGER NOT NULL, " +
                "`type` TEXT NOT NULL, " +
                "`is_biological` INTEGER NOT NULL, " +
                "`is_progressive` INTEGER NOT NULL, " +
                "`control_methods` TEXT NOT NULL, " +
                "`synced_at` INTEGER NOT NULL, " +
                "PRIMARY KEY(`id`))"
        )
        // One row per product and crop pair, so a product keeps its pathogen ids for a crop in a
        // single TEXT value rather than in one row each.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `plant_protection_target_crop_pathogens` (" +
                    "`plant_protection_product_id` TEXT NOT NULL, " +
                    "`crop` TEXT NOT NULL, " +
                    "`pathogen_ids` TEXT NOT NULL, " +
                    "PRIMARY KEY(`plant_protection_product_id`, `crop`), " +
                    "FOREIGN KEY(`plant_protection_product_id`) REFERENCES `plant_protection_product`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        db.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_plant_protection_target_crop_pathogens_plant_protection_product_id` " +
                    "ON `plant_protection_target_crop_pathogens` (`plant_protection_product_id`)"
        )

        // dukaan_product_id alone is the key, so a dukaan product maps to at most one plant
        // protection product. Deleting the linked plant protection product removes the link.
        // Deleting a linked dukaan product is refused (NO ACTION) rather than cascaded, when
        // foreign keys are enforced.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `dukaan_product_to_plant_protection_product` (" +
                    "`dukaan_product_id` TEXT NOT NULL, " +
                    "`plant_protection_product_id` TEXT NOT NULL, " +
                    "PRIMARY KEY(`dukaan_product_id`), " +
                    "FOREIGN KEY(`dukaan_product_id`) REFERENCES `dukaan_product`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , " +
                    "FOREIGN KEY(`plant_protection_product_id`) REFERENCES `plant_protection_product`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )

        db.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_dukaan_product_to_plant_protection_product_plant_protection_product_id` " +
                    "ON `dukaan_product_to_plant_protection_product` (`plant_protection_product_id`)"
        )

        // One summary row per dukaan product, with REAL prices paired with a currency_code; the
        // row is removed when that product is deleted.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `dukaan_product_offers_summary` (`dukaan_product_id` TEXT NOT NULL, " +
                    "`lowest_price` REAL NOT NULL, " +
                    "`highest_price` REAL NOT NULL, `offer_count` INTEGER NOT NULL, " +
                    "`currency_code` TEXT NOT NULL, " +
                    "PRIMARY KEY(`dukaan_product_id`), " +
                    "FOREIGN KEY(`dukaan_product_id`) REFERENCES `dukaan_product`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )

        // Plant protection product treatment/cure recommendation
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `treatment` (" +
                    "`id` TEXT NOT NULL, " +
                    "`plant_protection_product_id` TEXT NOT NULL, " +
                    "`application_method` TEXT NOT NULL, " +
                    "`control_methods` TEXT NOT NULL, " +
                    "`treatment_count_min` INTEGER NOT NULL, " +
                    "`treatment_count_max` INTEGER NOT NULL, " +
                    "`dilution_min` REAL NOT NULL, " +
                    "`dilution_max` REAL NOT NULL, " +
                    "`dosage_min` REAL NOT NULL, " +
                    "`dosage_max` REAL NOT NULL, " +
                    "`dosage_unit` TEXT NOT NULL, " +
                    "`treatment_interval_days_min` INTEGER NOT NULL, " +
                    "`treatment_interval_days_max` INTEGER NOT NULL, " +
                    "`pre_harvest_interval` INTEGER NOT NULL, " +
                    "`crop` TEXT NOT NULL, " +
                    "`pathogen_id` INTEGER NOT NULL, " +
                    "`synced_at` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`), " +
                    "FOREIGN KEY(`plant_protection_product_id`) REFERENCES `plant_protection_product`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        // Unique index over id and plant_protection_product_id, used by lookups that filter on
        // both columns together.
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_treatment_id_plant_protection_product_id` " +
                    "ON `treatment` (`id`, `plant_protection_product_id`)"
        )
        // Serves lookups of treatments by product, crop and pathogen. Its leading column also
        // covers the foreign key on plant_protection_product_id.
        db.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_treatment_plant_protection_product_id_crop_pathogen_id` " +
                    "ON `treatment` (`plant_protection_product_id`, `crop`, `pathogen_id`)"
        )
    }
}
