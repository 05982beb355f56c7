/*
 * Schema step from version 8 to 9 that adds the INTEGER column uploaded_delete_after to
 * table_uploaded through PlantixAuth.addColumnIfNotExists, passing "0" as its default.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;

public final class Migration_8_9 extends Migration {

    public Migration_8_9() {
        super(8, 9);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        PlantixAuth.addColumnIfNotExists(database, "table_uploaded", "uploaded_delete_after", "INTEGER", false, "0");
    }
}
