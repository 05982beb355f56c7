/*
 * Moves the Room schema from 63 to 64 by creating the sade_order table and turning the one stored
 * retailer into an order row. When the sade_selected_retailer table exists, its first row is
 * copied. Otherwise the retailer is read from the GartenBank shared preferences and copied if it
 * has a phone number, and then its keys are removed. The old table is dropped in either case.
 * createInsertQuery writes every row with crop_key ADDITIONAL and pathogen_id 0, because the old
 * retailer record has no crop or pathogen of its own.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.data.database.util.RawQueryHelper;

public class Migration_63_64 extends Migration {
    /**
     * Read by migrate only when the sade_selected_retailer table is missing.
     */
    public final SharedPreferences preferences;

    public Migration_63_64(Context context) {
        super(63, 64);
        this.preferences = context.getSharedPreferences("GartenBank", Context.MODE_PRIVATE);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // Create new sade_order table
        database.execSQL("CREATE TABLE IF NOT EXISTS `sade_order` " +
                "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `retailer_name` TEXT, `retailer_shop_front_image` TEXT, " +
                "`retailer_phone_number` TEXT NOT NULL, `crop_key` TEXT NOT NULL, " +
                "`pathogen_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)");

        if (PlantixAuth.isTableExists(database, "sade_selected_retailer")) {
            // Move the stored retailer into sade_order
            SimpleSQLiteQuery retailerQuery = new SimpleSQLiteQuery("SELECT name, shop_front_image, phone_number, created_at FROM sade_selected_retailer LIMIT 1");
            // Because of LIMIT 1, at most one retailer is moved, and an empty table writes no
            // order row at all.
            try (Cursor retailerCursor = database.query(retailerQuery)) {
                if (retailerCursor != null && retailerCursor.moveToFirst()) {
                    String name = retailerCursor.getString(0);
                    String imageUrl = retailerCursor.getString(1);
                    String phone = retailerCursor.getString(2);
                    // The old created_at is carried over, so the order keeps the time the retailer
                    // was first stored.
                    long createdAt = retailerCursor.getLong(3);
                    String insertQuery = createInsertQuery(phone, name, imageUrl, createdAt);
                    database.execSQL(insertQuery);
                }
            }
        } else {
            // Move the retailer kept in shared preferences into sade_order
            if (preferences.contains("selected_retailer_number")) {
                // A key that is present but holds an empty string still produces no insert,
                // because of the emptiness check below.
                String retailerPhoneNumber = preferences.getString("selected_retailer_number", "");
                if (retailerPhoneNumber != null && !retailerPhoneNumber.isEmpty()) {
                    // A missing name or image URL becomes an empty string, and the current time is
                    // used as created_at because the preferences store no time.
                    String insertQuery = createInsertQuery(retailerPhoneNumber, preferences.getString("selected_retailer_name", ""), preferences.getString("selected_retailer_image_url", ""), System.currentTimeMillis());
                    database.execSQL(insertQuery);
                }
            }
            // The keys are removed even when no row was written, so an empty number is cleared as
            // well. apply saves the change asynchronously.
            preferences.edit()
                    .remove("selected_retailer_number")
                    .remove("selected_retailer_name")
                    .remove("selected_retailer_image_url")
                    .apply();
        }

        // Cleanup: Drop old sade_selected_retailer table
        PlantixAuth.dropTable(database, "sade_selected_retailer");
    }

    /**
     * Builds the INSERT as plain SQL text for execSQL. A null name or image becomes an empty
     * string before it goes into the statement.
     */
    public final String createInsertQuery(String phone, String name, String imageUrl, long createdAt) {
        RawQueryHelper.InsertIntoBuilder insertBuilder = new RawQueryHelper.InsertIntoBuilder("sade_order");
        insertBuilder.insert("crop_key", "ADDITIONAL");
        insertBuilder.insert("pathogen_id", 0);
        insertBuilder.insert("retailer_phone_number", phone);
        insertBuilder.insert("retailer_name", name != null ? name : "");
        insertBuilder.insert("retailer_shop_front_image", imageUrl != null ? imageUrl : "");
        insertBuilder.insert("created_at", createdAt);
        return insertBuilder.build();
    }
}
