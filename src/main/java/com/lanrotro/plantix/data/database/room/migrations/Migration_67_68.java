/*
 * Creates the single-row `sade_config` table and seeds it from stored preferences. A recent last
 * known location supplies the coordinates, and a rollout check decides the active flag.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.TimeUnit;

public class Migration_67_68 extends Migration {

    public final SharedPreferences preferences;

    public Migration_67_68(@NonNull Context context) {
        super(67, 68);
        preferences = context.getSharedPreferences("GartenBank", Context.MODE_PRIVATE);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `sade_config` (`id` INTEGER NOT NULL,"
                        + " `is_sade_active` INTEGER NOT NULL,"
                        + " `latitude` REAL NOT NULL, `longitude` REAL NOT NULL,"
                        + " `sync_state` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The stored string holds latitude, longitude and time separated by commas, with the time
        // compared as epoch milliseconds.
        String lastLocation = preferences.getString("last_known_location", "");
        double lat = 0;
        double lng = 0;
        if (lastLocation != null && !lastLocation.isEmpty()) {
            // lat, lng, time
            String[] tokens = lastLocation.split(",");
            long lastKnownTime = Long.parseLong(tokens[2]);
            // Coordinates older than 31 days are ignored and stay 0, so they cannot switch the
            // flag on.
            if ((System.currentTimeMillis() - lastKnownTime) < TimeUnit.DAYS.toMillis(31)) {
                lat = Double.parseDouble(tokens[0]);
                lng = Double.parseDouble(tokens[1]);
            }
        }
        int sadeRollout = preferences.getInt("sade_roll_out", -1);
        int sadeUserRoll = preferences.getInt("sade_user_roll", 0);

        // Both conditions must hold: the user roll must be at or below the rollout, and a
        // coordinate must be non-zero. With the defaults of rollout -1 and user roll 0, the flag
        // is false.
        boolean isSADEActive = (sadeUserRoll <= sadeRollout) && (lat != 0 || lng != 0);
        ContentValues values = new ContentValues();
        // The row always uses id 1, and CONFLICT_IGNORE keeps an existing row unchanged.
        // `sync_state` is seeded as 1.
        values.put("id", 1);
        values.put("is_sade_active", isSADEActive);
        values.put("latitude", lat);
        values.put("longitude", lng);
        values.put("sync_state", 1);
        database.insert(
                "sade_config",
                SQLiteDatabase.CONFLICT_IGNORE,
                values
        );
    }
}
