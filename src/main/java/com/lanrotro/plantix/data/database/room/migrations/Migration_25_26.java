/*
 * Creates the crop table and its unique index when moving from version 25 to 26.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration_25_26 extends Migration {

    public Migration_25_26() {
        super(25, 26);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // The range columns, such as ph_range_from and ph_range_to, are NOT NULL, so every row
        // must give both ends, while host_id and cultivation_type may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `crop` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `host_id` TEXT, `cultivation_type` TEXT, `description` TEXT, `soil_description` TEXT, `labor_intensity` TEXT, `watering_intensity` TEXT, `ph_range_from` REAL NOT NULL, `ph_range_to` REAL NOT NULL, `temp_growth_min` INTEGER NOT NULL, `temp_growth_max` INTEGER NOT NULL, `cycle_length_min` INTEGER NOT NULL, `cycle_length_max` INTEGER NOT NULL)");
        // Rejects a second row with the same host_id and cultivation_type. In SQLite, rows with
        // NULL in either column never clash.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_crop_host_id_cultivation_type` ON `crop` (`host_id`, `cultivation_type`)");
    }

}
