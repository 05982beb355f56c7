/*
 * Moves the schema from 52 to 53 by creating pathogen_alert, one row per pathogen_id holding a
 * count, severity, name, image and synced_at. It copies no data and writes through mDelegate, so
 * the database must be a FrameworkSQLiteDatabase.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

@Keep
public class Migration_52_53 extends Migration {

    public Migration_52_53() {
        super(52, 53);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `pathogen_alert` (`pathogen_id` INTEGER NOT NULL, `count` INTEGER NOT NULL, `severity` INTEGER NOT NULL, `name` TEXT, `image` TEXT, `synced_at` INTEGER NOT NULL, PRIMARY KEY(`pathogen_id`))");
    }
}
