/*
 * Replaces the weather tables for the 38 to 39 step. weather_condition and weather are dropped
 * through PlantixAuth.dropTable and weather_day is created in their place, so no earlier weather
 * rows carry over.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;

public final class Migration_38_39 extends Migration {

    public Migration_38_39() {
        super(38, 39);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        PlantixAuth.dropTable(db, "weather_condition");
        PlantixAuth.dropTable(db, "weather");
        // weather_day starts empty. Every numeric column is NOT NULL, so inserts must give time,
        // temperatures, rain_prob, sunset_time and created_at.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `weather_day` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icon` TEXT, `time` INTEGER NOT NULL, `temperature` REAL NOT NULL, `rain_prob` REAL NOT NULL, `sunset_time` INTEGER NOT NULL, `summary` TEXT, `forecast_summary` TEXT, `temp_high` REAL NOT NULL, `temp_low` REAL NOT NULL, `farm_act` TEXT, `created_at` INTEGER NOT NULL)"
        );
    }

}
