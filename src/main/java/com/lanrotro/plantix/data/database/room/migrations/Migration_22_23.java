/*
 * Adds focus_crops to user_profiles for the 22 to 23 step. user_profiles as created in
 * Migration_20_21 already declares focus_crops, so this call can meet a table that has the column.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;

public final class Migration_22_23 extends Migration {

    public Migration_22_23() {
        super(22, 23);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        PlantixAuth.addColumnIfNotExists(db, "user_profiles", "focus_crops",
                "TEXT", false, "");
    }

}
