/*
 * Adds a crop_stages TEXT column to pathogen for the 27 to 28 step, using the four-argument form
 * of PlantixAuth.addColumnIfNotExists with no flag or trailing value.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;

public final class Migration_27_28 extends Migration {

    public Migration_27_28() {
        super(27, 28);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        PlantixAuth.addColumnIfNotExists(db, "pathogen", "crop_stages",
                "TEXT");
    }

}
