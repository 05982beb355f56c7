/*
 * Room migration from 121 to 122 indexing current_weather_id, the foreign key column of both
 * weather_forecast and weather_spray_time, so parent deletes and joins need not scan each child
 * table.
 */
package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_121_122 : Migration(121, 122) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_weather_forecast_current_weather_id` ON `weather_forecast` (`current_weather_id`)"
        )
        db.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_weather_spray_time_current_weather_id` ON `weather_spray_time` (`current_weather_id`)"
        )
    }
}
