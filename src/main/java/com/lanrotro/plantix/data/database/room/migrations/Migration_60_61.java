/*
 * Moves the Room schema from 60 to 61 by creating sade_crop_pathogen, a table keyed on the pair of
 * crop_key and pathogen_id.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_60_61 extends Migration {

    public Migration_60_61() {
        super(60, 61);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `sade_crop_pathogen` (`crop_key` TEXT NOT NULL, `pathogen_id` INTEGER NOT NULL, PRIMARY KEY(`crop_key`, `pathogen_id`))");
        // The unique index covers the same pair as the primary key, and IF NOT EXISTS lets this
        // step succeed when the index is already present.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sade_crop_pathogen_crop_key_pathogen_id` ON `sade_crop_pathogen` (`crop_key`, `pathogen_id`)");
    }
}
