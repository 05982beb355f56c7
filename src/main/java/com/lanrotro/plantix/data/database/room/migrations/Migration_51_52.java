/*
 * Moves the schema from 51 to 52 and moves the user's crop selection out of shared preferences
 * into a rebuilt focus_crop table. focus_crop is dropped and recreated, and then each crop key
 * stored in the GartenBank preferences becomes a row with zeroed plot, nutrient and flag values.
 * Each row takes its sowing_date from crop_cycle when that table exists. The preference key is
 * removed last.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.data.database.util.RawQueryHelper;

import java.util.Collections;
import java.util.Set;

@Keep
public class Migration_51_52 extends Migration {

    /**
     * Needed only by migrate, to open the GartenBank preferences.
     */
    @NonNull
    public final Context context;

    public Migration_51_52(@NonNull Context context) {
        super(51, 52);
        this.context = context;
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // Whatever focus_crop held before goes to dropTable ahead of the CREATE below, so after
        // this migration the table holds only rows built from the preference set.
        PlantixAuth.dropTable(database, "focus_crop");
        // Is current cycle info available?
        final boolean hasCropCycleTable = PlantixAuth.isTableExists(database, "crop_cycle");

        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `focus_crop` (`crop_key` TEXT NOT NULL, `sowing_date` INTEGER, `crop_advisory_uid` TEXT, `plot_size_ha` REAL NOT NULL, `nitrogen_value` INTEGER NOT NULL, `phosphorus_value` INTEGER NOT NULL, `potassium_value` INTEGER NOT NULL, `is_selected` INTEGER NOT NULL, `is_advisory_requested` INTEGER NOT NULL, PRIMARY KEY(`crop_key`))");

        // Migrate SharedPreferences PREF_USER_CROP_SELECTION into focus_crop table
        SharedPreferences sharedPreferences = context.getSharedPreferences("GartenBank", Context.MODE_PRIVATE);
        // With the empty-set default, a missing key gives no loop iterations. A Set holds each
        // crop key once, so the inserts below never repeat a crop_key among themselves.
        Set<String> focusCropKeys = sharedPreferences.getStringSet("PREF_USER_CROP_SELECTION", Collections.emptySet());
        if(focusCropKeys != null) {
            for(String cropKey : focusCropKeys) {
                RawQueryHelper.InsertIntoBuilder builder = new RawQueryHelper.InsertIntoBuilder("focus_crop");

                builder.insert("crop_key", cropKey);
                // Only the NOT NULL columns get values here. sowing_date and crop_advisory_uid
                // stay NULL unless the update below fills sowing_date.
                builder.insert("plot_size_ha", 0.0);
                builder.insert("nitrogen_value", 0);
                builder.insert("phosphorus_value", 0);
                builder.insert("potassium_value", 0);
                builder.insert("is_selected", 0);
                builder.insert("is_advisory_requested", 0);
                String query = builder.build();
                ((FrameworkSQLiteDatabase) database).mDelegate.execSQL(query);

                // For crop key "k1" all three placeholders bind "k1": the focus_crop row is
                // updated only if some crop_cycle row has host_id "k1". It then takes that row's
                // sowing_date, and if several rows match, the scalar subquery uses the first one
                // SQLite returns.
                if(hasCropCycleTable) {
                    String sowingDateQuery = "UPDATE focus_crop SET sowing_date = (SELECT sowing_date FROM crop_cycle WHERE host_id == ?) " +
                            "WHERE focus_crop.crop_key == ? AND ? IN (SELECT host_id FROM crop_cycle);";
                    ((FrameworkSQLiteDatabase) database).mDelegate.execSQL(sowingDateQuery, new Object[]{cropKey, cropKey, cropKey});
                }
            }
        }
        // Runs after every insert, even when the set was empty. apply() drops the key from memory
        // at once and writes to disk asynchronously.
        sharedPreferences.edit().remove("PREF_USER_CROP_SELECTION").apply();
    }
}
