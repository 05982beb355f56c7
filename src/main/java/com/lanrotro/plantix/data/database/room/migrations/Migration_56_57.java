/*
 * Moves the schema from 56 to 57 by adding is_advisory_requested to focus_crop through the
 * if-not-exists helper, since Migration_51_52 already declares that column. It also creates
 * pathogen_community_tag, one row per pathogen_id holding names, class, default image and
 * synced_at, and copies no rows.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;

@Keep
public class Migration_56_57 extends Migration {

    public Migration_56_57() {
        super(56, 57);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        PlantixAuth.addColumnIfNotExists(database, "focus_crop", "is_advisory_requested",
                "INTEGER", true, "0");
        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `pathogen_community_tag` (`pathogen_id` INTEGER NOT NULL, `name` TEXT, `name_en` TEXT, `pathogen_class` TEXT, `default_image` TEXT, `synced_at` INTEGER NOT NULL, PRIMARY KEY(`pathogen_id`))");
    }
}
