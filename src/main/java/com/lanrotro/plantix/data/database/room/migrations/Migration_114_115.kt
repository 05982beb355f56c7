/*
 * Room migration from 114 to 115 that drops the event, stage and preventive pathogen tables and
 * creates them again with a new layout. Events and stages point at crop_advisory through crop_key.
 * Preventive pathogen rows point at an event through its local id, so deletes cascade from a
 * crop_advisory row down to its events' pathogen rows. Rows held by the old tables are discarded,
 * not copied.
 */
package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Create new crop advisory tables.
 */
class Migration_114_115 : Migration(114, 115) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Drops come before the creates because CREATE TABLE IF NOT EXISTS would otherwise keep an
        // old table with its old columns.
        db.execSQL(
            "DROP TABLE IF EXISTS crop_advisory_event"
        )
        db.execSQL(
            "DROP TABLE IF EXISTS crop_advisory_stage"
        )
        db.execSQL(
            "DROP TABLE IF EXISTS crop_advisory_preventive_pathogen"
        )

        // The local autoincrement id is the key, not server_id. The unique index below stops the
        // same crop_key, identifier and server_id triple from being stored twice.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `crop_advisory_event` " +
                "(`server_id` INTEGER NOT NULL, " +
                "`crop_key` TEXT NOT NULL, " +
                "`identifier` TEXT NOT NULL, " +
                "`title` TEXT NOT NULL, " +
                "`nutshell` TEXT, " +
                "`description` TEXT, " +
                "`start_day` INTEGER NOT NULL, " +
                "`end_day` INTEGER NOT NULL, " +
                "`prevent_pathogens` TEXT NOT NULL, " +
                "`event_type` TEXT NOT NULL, " +
                "`event_category` TEXT NOT NULL, " +
                "`image_captions` TEXT NOT NULL, " +
                "`image_names` TEXT NOT NULL, " +
                "`synced_at` INTEGER NOT NULL, " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "FOREIGN KEY(`crop_key`) REFERENCES `crop_advisory`(`crop_key`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_crop_advisory_event_crop_key_identifier_server_id` " +
                "ON `crop_advisory_event` (`crop_key`, `identifier`, `server_id`)"
        )

        // Keyed by event, crop and pathogen, so one event can list many pathogens, each at most
        // once. The unique index below covers the same three columns.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `crop_advisory_preventive_pathogen` " +
                "(`event_id` INTEGER NOT NULL, " +
                "`pathogen_id` INTEGER NOT NULL, " +
                "`crop_key` TEXT NOT NULL, " +
                "`pathogen_name` TEXT NOT NULL, " +
                "`pathogen_image_url` TEXT NOT NULL, " +
                "PRIMARY KEY(`event_id`, `crop_key`, `pathogen_id`), " +
                "FOREIGN KEY(`event_id`) REFERENCES `crop_advisory_event`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_crop_advisory_preventive_pathogen_event_id_crop_key_pathogen_id` " +
                "ON `crop_advisory_preventive_pathogen` (`event_id`, `crop_key`, `pathogen_id`)"
        )
        // The unique index below allows only one stage of a given name per crop.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `crop_advisory_stage` " +
                "(`crop_key` TEXT NOT NULL, " +
                "`duration` INTEGER NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "FOREIGN KEY(`crop_key`) REFERENCES `crop_advisory`(`crop_key`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_crop_advisory_stage_crop_key_name` " +
                "ON `crop_advisory_stage` (`crop_key`, `name`)"
        )
    }
}
