/*
 * Room migration from 120 to 121 that drops weather_day and adds weather_current plus two child
 * tables, spray times and forecasts. Each child row points at a weather_current row through
 * current_weather_id. Deleting a weather_current row cascades to its spray times and forecasts.
 */
package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_120_121 : Migration(120, 121) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "DROP TABLE IF EXISTS weather_day"
        )
        // The child tables are created before weather_current. This order works because SQLite
        // checks foreign key targets only when rows are written, not when a table is created.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `weather_spray_time` (`start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `recommendation` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `current_weather_id` INTEGER NOT NULL, FOREIGN KEY(`current_weather_id`) REFERENCES `weather_current`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `weather_forecast` (`icon` TEXT, `timestamp` INTEGER NOT NULL, `temp_high` REAL NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `current_weather_id` INTEGER NOT NULL, FOREIGN KEY(`current_weather_id`) REFERENCES `weather_current`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `weather_current` (`icon` TEXT, `timestamp` INTEGER NOT NULL, `temperature` REAL NOT NULL, `rain_prob` REAL NOT NULL, `sunset_time` INTEGER NOT NULL, `summary` TEXT NOT NULL, `forecast_summary` TEXT, `temp_high` REAL NOT NULL, `temp_low` REAL NOT NULL, `created_at` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
    }
}
