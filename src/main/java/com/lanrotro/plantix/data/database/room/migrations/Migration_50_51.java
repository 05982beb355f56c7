/*
 * Moves the schema from 50 to 51 by creating pesticide, keyed by a text id, and
 * pesticide_pathogen, which links a pesticide to a crop and pathogen pair under its own
 * autoincrement id. The unique index allows at most one link row per pesticide_id, pathogen_id and
 * crop_id triple, so inserting the same triple twice fails. The separate pathogen_id index serves
 * lookups by pathogen alone, which the composite index cannot, because pathogen_id is not its
 * leading column. No rows are copied, and every statement runs through mDelegate.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

@Keep
public class Migration_50_51 extends Migration {

    public Migration_50_51() {
        super(50, 51);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `pesticide` (`id` TEXT NOT NULL, `active_ingredient` TEXT, `application_method` TEXT, `brand_names` TEXT, `control_method` TEXT, `dilution` INTEGER NOT NULL, `dosage` INTEGER NOT NULL, `dosage_unit` TEXT, `interval_days` INTEGER NOT NULL, `pre_harvest_interval` INTEGER NOT NULL, `product_type` TEXT, `toxicity` INTEGER NOT NULL, `treatment_count` INTEGER NOT NULL, `synced_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `pesticide_pathogen` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pesticide_id` TEXT NOT NULL, `crop_id` TEXT NOT NULL, `pathogen_id` INTEGER NOT NULL, `synced_at` INTEGER NOT NULL)");
        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_pesticide_pathogen_pesticide_id_pathogen_id_crop_id` ON `pesticide_pathogen` (`pesticide_id`, `pathogen_id`, `crop_id`)");
        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE INDEX IF NOT EXISTS `index_pesticide_pathogen_pathogen_id` ON `pesticide_pathogen` (`pathogen_id`)");
    }
}
