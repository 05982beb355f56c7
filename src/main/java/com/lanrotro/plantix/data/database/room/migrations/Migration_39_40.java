/*
 * Adds adminArea, lat and lon to user_profiles for the 39 to 40 step. Migration_20_21 already
 * creates these columns in user_profiles, so a table made there can already hold them. lat and lon
 * pass true and "0.0".
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;

public final class Migration_39_40 extends Migration {

    public Migration_39_40() {
        super(39, 40);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        PlantixAuth.addColumnIfNotExists(db, "user_profiles", "adminArea",
                "TEXT", false, "");
        PlantixAuth.addColumnIfNotExists(db, "user_profiles", "lat",
                "REAL", true, "0.0");
        PlantixAuth.addColumnIfNotExists(db, "user_profiles", "lon",
                "REAL", true, "0.0");
    }

}
