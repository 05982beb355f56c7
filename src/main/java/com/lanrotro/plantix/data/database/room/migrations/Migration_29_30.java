/*
 * Adds cg_health_check and cg_current_day to diagnosis_image for the 29 to 30 step. Both calls
 * pass true as the boolean argument, where most migrations shown here pass false, with "0" and
 * "-1" as the last values.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;

public final class Migration_29_30 extends Migration {

    public Migration_29_30() {
        super(29, 30);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        PlantixAuth.addColumnIfNotExists(db, "diagnosis_image", "cg_health_check",
                "INTEGER", true, "0");
        PlantixAuth.addColumnIfNotExists(db, "diagnosis_image", "cg_current_day",
                "INTEGER", true, "-1");
    }

}
