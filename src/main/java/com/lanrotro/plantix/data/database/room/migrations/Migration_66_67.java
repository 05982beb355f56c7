/*
 * Repeats the 65 to 66 pathogen backfill; only images whose detected pathogen is still missing
 * gain a row.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_66_67 extends Migration {

    public Migration_66_67() {
        super(66, 67);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        new Migration_65_66().migrate(database);
    }
}
