/*
 * Moves the Room schema from version 59 to 60 by adding a TEXT column, forecast_summary, to the
 * weather_day table.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;

public class Migration_59_60 extends Migration {

    public Migration_59_60() {
        super(59, 60);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        PlantixAuth.addColumnIfNotExists(database, "weather_day", "forecast_summary", "TEXT");
    }
}
