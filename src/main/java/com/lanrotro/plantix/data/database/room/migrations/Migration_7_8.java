/*
 * Room migration from 7 to 8 that leaves the database untouched and only rewrites the stored
 * country choice in the private "GartenBank" preferences. Listed lowercase codes become uppercase
 * two-letter codes. An empty value, or one of three listed region codes, clears both the country
 * choice and the PREF_BOARDING_DONE flag.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Locale;

public final class Migration_7_8 extends Migration {
    public final SharedPreferences sharedPreferences;

    public Migration_7_8(Context context) {
        super(7, 8);
        sharedPreferences = context.getSharedPreferences("GartenBank", Context.MODE_PRIVATE);
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // A missing key yields "", and lowercasing with Locale.US makes matching case-insensitive,
        // so a stored "TUN" also becomes "TN".
        String oldCountryCode = sharedPreferences.getString("country_selected", "").toLowerCase(Locale.US);

        if(oldCountryCode.isEmpty()) {
            if(sharedPreferences.contains("country_selected")) {
                sharedPreferences.edit().remove("country_selected").apply();
            }
            if(sharedPreferences.contains("PREF_BOARDING_DONE")) {
                sharedPreferences.edit().remove("PREF_BOARDING_DONE").apply();
            }
        } else {
            switch (oldCountryCode) {
                case "tun": //Tunisia
                    // Each edit is committed with apply(), which writes to disk asynchronously
                    // while the in-memory value changes at once.
                    sharedPreferences.edit().putString("country_selected", "TN").apply();
                    break;
                case "de":
                    sharedPreferences.edit().putString("country_selected", "DE").apply();
                    break;
                case "ind": //India
                    sharedPreferences.edit().putString("country_selected", "IN").apply();
                    break;
                case "rus": //Russia
                    sharedPreferences.edit().putString("country_selected", "RU").apply();
                    break;
                case "ea":
                case "sca":
                case "mum":
                    // No ISO mapping for these regions: reset the selection and the onboarding
                    if(sharedPreferences.contains("country_selected")) {
                        sharedPreferences.edit().remove("country_selected").apply();
                    }
                    if(sharedPreferences.contains("PREF_BOARDING_DONE")) {
                        sharedPreferences.edit().remove("PREF_BOARDING_DONE").apply();
                    }
                    break;
                // Any other code, including one already rewritten such as "TN" (lowercased to
                // "tn"), is left as stored.
                default:
                    break;
            }
        }
    }
}
