/*
 * Moves the Room schema from 61 to 62 by dropping the pesticide and pesticide_pathogen tables and
 * recreating both with a new column layout. Rows held in either table before this step are lost,
 * not copied. pesticide rows are keyed by a text id. Each pesticide_pathogen row links one
 * pesticide to one crop and one pathogen under its own autoincrement id.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;

public class Migration_61_62 extends Migration {

    public Migration_61_62() {
        super(61, 62);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // Drop previous tables
        PlantixAuth.dropTable(database, "pesticide");
        // Both drops run before the CREATE statements because CREATE TABLE IF NOT EXISTS would
        // otherwise leave an old table with its old columns in place.
        PlantixAuth.dropTable(database, "pesticide_pathogen");

        // Create pesticide table
        database.execSQL("CREATE TABLE IF NOT EXISTS `pesticide` " +
                "(`id` TEXT NOT NULL, `active_ingredient` TEXT, `application_method` TEXT, `brand_names` TEXT, " +
                "`control_method` TEXT, `dilution` INTEGER NOT NULL, `dosage` INTEGER NOT NULL, `dosage_unit` TEXT, " +
                "`interval_days` INTEGER NOT NULL, `pre_harvest_interval` INTEGER NOT NULL, `product_type` TEXT, " +
                "`toxicity` INTEGER NOT NULL, `treatment_count` INTEGER NOT NULL, " +
                "`synced_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");

        // Create pesticide_pathogen table
        database.execSQL("CREATE TABLE IF NOT EXISTS `pesticide_pathogen` " +
                "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pesticide_id` TEXT NOT NULL, " +
                "`crop_id` TEXT NOT NULL, `pathogen_id` INTEGER NOT NULL, " +
                "`synced_at` INTEGER NOT NULL)");
        // The autoincrement id alone would allow duplicate links, so this unique index forbids two
        // rows with the same pesticide, pathogen and crop.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " +
                "`index_pesticide_pathogen_pesticide_id_pathogen_id_crop_id` " +
                "ON `pesticide_pathogen` (`pesticide_id`, `pathogen_id`, `crop_id`)");
        // The composite index leads with pesticide_id, so it cannot serve lookups by pathogen
        // alone; this index covers those.
        database.execSQL("CREATE INDEX IF NOT EXISTS " +
                "`index_pesticide_pathogen_pathogen_id` " +
                "ON `pesticide_pathogen` (`pathogen_id`)");
    }
}
