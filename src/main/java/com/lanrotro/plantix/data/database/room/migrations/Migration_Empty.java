/*
 * Room migration for any given version pair that runs no statements, so the version rises while
 * schema and data stay unchanged.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration_Empty extends Migration {
    public Migration_Empty(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) { }
}
