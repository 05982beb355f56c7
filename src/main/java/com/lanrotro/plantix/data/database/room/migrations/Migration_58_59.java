/*
 * Moves the schema from 58 to 59 by putting one image server prefix in front of stored image
 * names. Columns that hold a single name go through PlantixAuth.updateAddPrefixToTextColumn. The
 * two columns that hold a list of names stored as text go through
 * updatePrefixForJsonListOfStrings, which reads every row, prefixes each list element and writes
 * each list back by row id.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.data.database.room.converter.StringListConverter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class Migration_58_59 extends Migration {

    /**
     * No separator is inserted, so the constant's own trailing slash is what divides it from each
     * name.
     */
    private static final String IMAGE_SERVER_PREFIX = "https://content.images.example/__w-100-200-400-600-800-1000__/";

    public Migration_58_59() {
        super(58, 59);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // Update path to include a prefix
        updatePrefixForJsonListOfStrings(database, "crop_advisory_event", "image_names", "id", IMAGE_SERVER_PREFIX);

        PlantixAuth.updateAddPrefixToTextColumn(database, "crop_advisory_preventive_pathogen", "default_image", IMAGE_SERVER_PREFIX);
        PlantixAuth.updateAddPrefixToTextColumn(database, "pathogen",
                "default_image", IMAGE_SERVER_PREFIX);

        updatePrefixForJsonListOfStrings(database, "pathogen_image", "image_names", "id", IMAGE_SERVER_PREFIX);
        PlantixAuth.updateAddPrefixToTextColumn(database, "pathogen_alert", "image", IMAGE_SERVER_PREFIX);

        PlantixAuth.updateAddPrefixToTextColumn(database, "pathogen_community_tag", "default_image", IMAGE_SERVER_PREFIX);
        PlantixAuth.updateAddPrefixToTextColumn(database, "pathogen_crop", "default_image", IMAGE_SERVER_PREFIX);
    }

    /**
     * The prefix is added unconditionally, so a name that already carries it gets it twice; each
     * row set must go through this once. Table and column names are spliced into the SQL text as
     * given, without quoting.
     */
    public final void updatePrefixForJsonListOfStrings(@NonNull SupportSQLiteDatabase database, @NonNull String tableName, @NonNull String jsonStringListColumn, @NonNull String uidColumn, @NonNull String prefix) {
        Map<String, String> updatedValues = new HashMap<>();

        String sql = "SELECT " + uidColumn + ", " + jsonStringListColumn + " FROM " + tableName;
        try (Cursor cursor = database.query(sql)) {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // The uid is read as text even from an INTEGER id column. When it is bound
                    // back as a string it still matches, because SQLite applies the column's
                    // integer affinity to the compared text.
                    String uid = cursor.getString(0);
                    String imageNamesJson = cursor.getString(1);

                    // Rows with a null or empty uid or list are left untouched. For example, names
                    // a.jpg and b.jpg become prefix + a.jpg and prefix + b.jpg, and an empty list
                    // is written back unchanged.
                    if (uid != null && !uid.isEmpty() &&
                            imageNamesJson != null && !imageNamesJson.isEmpty()) {
                        List<String> imageNames = StringListConverter.fromString(imageNamesJson);
                        for (int i = 0; i < imageNames.size(); i++) {
                            imageNames.set(i, prefix + imageNames.get(i));
                        }
                        updatedValues.put(uid, StringListConverter.fromArrayList(imageNames));
                    }
                } while (cursor.moveToNext());
            }

            if (!updatedValues.isEmpty()) {
                for (Map.Entry<String, String> updateMapping : updatedValues.entrySet()) {
                    String json = updateMapping.getValue();
                    ContentValues values = new ContentValues();
                    values.put(jsonStringListColumn, json);
                    // With CONFLICT_FAIL, a constraint violation throws instead of being skipped,
                    // which aborts the migration. Each row is matched on its uid, and the map
                    // holds one list per uid.
                    database.update(tableName, SQLiteDatabase.CONFLICT_FAIL, values, uidColumn + " = ?", new String[]{updateMapping.getKey()});
                }
            }
        }
    }
}
