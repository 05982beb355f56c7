/*
 * Moves the schema from 48 to 49 by creating pathogen_crop, keyed by the crop_id and pathogen_id
 * pair, emptying pathogen, and then adding an INTEGER synced_at column to pathogen through
 * PlantixAuth. The SQL goes straight to the underlying framework database through the mDelegate
 * field, so the database passed in must be a FrameworkSQLiteDatabase or the cast throws.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;

@Keep
public class Migration_48_49 extends Migration {

    public Migration_48_49() {
        super(48, 49);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `pathogen_crop` (`crop_id` TEXT NOT NULL, `pathogen_id` INTEGER NOT NULL, `default_image` TEXT, `relevance` INTEGER NOT NULL, `synced_at` INTEGER NOT NULL, PRIMARY KEY(`crop_id`, `pathogen_id`))");
        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_pathogen_crop_crop_id_pathogen_id` ON `pathogen_crop` (`crop_id`, `pathogen_id`)");

        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("DELETE FROM pathogen");
        // The DELETE runs before this call, so no old pathogen row is left to take the new
        // column's value.
        PlantixAuth.addColumnIfNotExists(database, "pathogen", "synced_at", "INTEGER", true, "0");
    }
}
