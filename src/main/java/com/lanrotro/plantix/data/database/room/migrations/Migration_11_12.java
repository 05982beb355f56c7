/*
 * Moves the database from version 11 to 12 by adding net_result_feedforward and
 * translated_obj_name to table_uploaded, after Migration_10_11 in a chained upgrade.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;

public final class Migration_11_12 extends Migration {

    public Migration_11_12() {
        super(11, 12);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        PlantixAuth.addColumnIfNotExists(db, "table_uploaded", "net_result_feedforward",
                "INTEGER", false, "-1");
        // The last argument is the quoted literal "''", not the bare "" passed for the TEXT
        // columns in Migration_10_11.
        PlantixAuth.addColumnIfNotExists(db, "table_uploaded", "translated_obj_name",
                "TEXT", false, "''");
    }

}
