/*
 * Rebuilds the diagnosis image storage from the old multi-table layout, which holds one row per
 * image plus separate result tables for each network, into a flat `new_diagnosis_image` table and
 * a `diagnosis_pathogen` table. `migrate` walks every old `diagnosis_image` row and picks a
 * diagnosis state, crop and pathogen id for it. It first tries the user-selected result, then
 * falls back to the per-network lookup helpers, and skips rows that still lack required fields.
 * For each kept image it writes ranked pathogen rows. It then drops the old tables, renames the
 * new table into place and adds indexes. Foreign-key checks stay off for the whole rebuild.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Migration_64_65 extends Migration {

    /**
     * Shared static JSON builder; only `getCropGroupCropsFromPlantNet` uses it, to turn the crop
     * name list into a JSON array string.
     */
    public static Moshi moshi = new Moshi.Builder().build();

    public final SharedPreferences preferences;

    /**
     * The preferences handle is opened here because `migrate` only receives the database, and it
     * needs the stored profile language.
     */
    public Migration_64_65(@NonNull Context context) {
        super(64, 65);
        preferences = context.getSharedPreferences("GartenBank", Context.MODE_PRIVATE);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        int diagnosisId;
        String imageUid;
        // The language is not taken from the old rows; every migrated image gets the current
        // profile language, and both a missing value and an empty value become "en".
        String currentLanguageCode = preferences.getString("USER_PROFIL_LANG_ISO", "en");
        if(currentLanguageCode == null || currentLanguageCode.isEmpty()) {
            currentLanguageCode = "en";
        }
        // With foreign keys off, SQLite does not check that `diagnosis_pathogen.image_id` values
        // exist in `diagnosis_image`. The inserts below need this, because at that point the name
        // still belongs to the old table, which has no `image_id` column, until the rename near
        // the end.
        database.execSQL("PRAGMA foreign_keys=off");
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `new_diagnosis_image` (`image_id` TEXT NOT NULL,"
                        + " `image_file_path` TEXT NOT NULL, `diagnosis_state` INTEGER NOT NULL,"
                        + " `selected_by_user` INTEGER NOT NULL, `detected_pathogen_id` INTEGER,"
                        + " `detected_crop` TEXT, `crop_group_crops` TEXT, `user_id` TEXT NOT NULL,"
                        + " `user_country` TEXT NOT NULL, `user_language` TEXT NOT NULL,"
                        + " `device_country` TEXT NOT NULL, `session_uid` TEXT NOT NULL,"
                        + " `image_file_name` TEXT NOT NULL, `is_from_gallery` INTEGER NOT NULL,"
                        + " `app_version_name` TEXT NOT NULL, `app_version` INTEGER NOT NULL,"
                        + " `latitude` REAL NOT NULL, `longitude` REAL NOT NULL,"
                        + " `altitude` REAL NOT NULL, `accuracy` REAL NOT NULL,"
                        + " `provider` TEXT NOT NULL, `created_at` INTEGER NOT NULL,"
                        + " PRIMARY KEY(`image_id`))");
        // Each pathogen row points at an image by its string id and carries its display position
        // in `order`. Deleting an image cascades to its pathogen rows once foreign keys are back
        // on.
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `diagnosis_pathogen` (`id` INTEGER PRIMARY KEY"
                        + " AUTOINCREMENT NOT NULL, `image_id` TEXT NOT NULL, `pathogen_id`"
                        + " INTEGER NOT NULL, `order` INTEGER NOT NULL, "
                        + "`optical_matching_image_urls` TEXT NOT NULL,"
                        + " `is_matching` INTEGER NOT NULL, FOREIGN KEY(`image_id`)"
                        + " REFERENCES `diagnosis_image`(`image_id`) ON UPDATE NO ACTION ON"
                        + " DELETE CASCADE )");
        // The try-with-resources closes this outer cursor after the loop. Its current row is what
        // `createImageContentValues` reads, so the cursor must stay positioned on the record being
        // handled.
        try (Cursor diagnosisRecords = database.query("SELECT * FROM `diagnosis_image`")) {
            while (diagnosisRecords.moveToNext()) {
                // Rows with `sync_needed == 1` never reach the result lookups below. They get a
                // fresh random id, state -1, no crop or pathogen and an empty crop group, and no
                // `diagnosis_pathogen` rows.
                int syncNeeded = diagnosisRecords.getInt(diagnosisRecords.getColumnIndex("sync_needed"));
                if(syncNeeded == 1) {
                    // Records still waiting for sync get a new image id without diagnosis data
                    ContentValues imageValues = createImageContentValues(
                            diagnosisRecords,
                            UUID.randomUUID().toString(),
                            currentLanguageCode,
                            -1/*unknown diagnosis state*/,
                            null/*detected crop*/,
                            null/*detected pathogen*/,
                            0/*user not selected result*/,
                            ""/*no crop group*/
                    );
                    database.insert(
                            "new_diagnosis_image",
                            SQLiteDatabase.CONFLICT_FAIL,
                            imageValues
                    );
                    continue;
                }
                // Ok, lets migrate
                imageUid = diagnosisRecords.getString(diagnosisRecords.getColumnIndex("image_uid"));
                diagnosisId = diagnosisRecords.getInt(diagnosisRecords.getColumnIndex("id"));

                // -1 means "not yet known" for both state and pathogen, and `userSelected` stays 0
                // unless the user picked a result of type 1.
                int diagnosisState = -1;
                int userSelected = 0;
                int detectedPathogenId = -1;
                String detectedCrop = null;

                // Only the first matching row is read. Type 0 gives state 2 and takes the crop but
                // clears the pathogen, so the disease net supplies it. Type 1 gives state 3, marks
                // the row as selected by the user and keeps both crop and pathogen. Any other type
                // leaves the state at -1, so the lookup falls through to the feed-forward net.
                try(Cursor resultState = database.query("SELECT * FROM `user_selected_result` WHERE image_id == " + diagnosisId)) {
                    if(resultState != null && resultState.moveToNext()) {
                        int annotationType = resultState.getInt(resultState.getColumnIndex("result_state_id"));
                        if(annotationType == 0 || annotationType == 1) {
                            detectedCrop = resultState.getString(resultState.getColumnIndex("cropkey"));
                            detectedPathogenId = resultState.getInt(resultState.getColumnIndex("pathogen_peat_id"));
                            if(annotationType == 0) {
                                diagnosisState = 2;
                                // The selected pathogen is only kept for annotation type 1
                                detectedPathogenId = -1;
                            } else {
                                diagnosisState = 3;
                                userSelected = 1;
                            }
                        }
                    }
                }
                // Next required field
                if(diagnosisState == -1) {
                    // Example: a feed-forward `result_id` of 4 maps to state 2, and a `result_id`
                    // of 7 maps to -1, which makes the next check skip the image entirely.
                    diagnosisState = getDiagnosisStateFromFeedForwardNet(database, diagnosisId);
                }
                if(diagnosisState == -1) {
                    // Neither top result nor ffn result. Skip this entry
                    continue;
                }
                // Next required field
                if(detectedCrop == null || detectedCrop.isEmpty()) {
                    // An empty crop string from the user result counts as missing, so the rank 1
                    // plant net name replaces it. This can still be null if the plant net has no
                    // rank 1 row.
                    detectedCrop = getCropFromPlantNet(database, diagnosisId);
                }
                // Next required field
                if(detectedPathogenId <= 0) {
                    // The `<= 0` test also catches the -1 set for annotation type 0, so those
                    // images always take their pathogen from the rank 1 disease net row.
                    detectedPathogenId = getPathogenIdDiseaseNet(database, diagnosisId);
                }
                // Check required fields
                if(detectedCrop == null || detectedPathogenId == -1) {
                    // Skip entries without crop or pathogen id
                    continue;
                }

                // State 1 counts as uncertain. Such images are kept only if the plant net has at
                // least one name to form a crop group; other states keep the group even when it is
                // "".
                String cropGroupCrops = getCropGroupCropsFromPlantNet(database, diagnosisId);
                boolean isUncertainResult = diagnosisState == 1;
                if(isUncertainResult && cropGroupCrops.isEmpty()) {
                    // Skip uncertain results without crop group
                    continue;
                }

                ContentValues imageValues = createImageContentValues(
                        diagnosisRecords,
                        imageUid,
                        currentLanguageCode,
                        diagnosisState,
                        detectedCrop,
                        detectedPathogenId,
                        userSelected,
                        cropGroupCrops
                );
                // With CONFLICT_IGNORE, a row whose `image_uid` is already present is not
                // inserted, but the pathogen rows below are still written for that id.
                database.insert(
                        "new_diagnosis_image",
                        SQLiteDatabase.CONFLICT_IGNORE,
                        imageValues
                );
                // `pathogenOrder` gives the `order` column 0, 1, 2… in descending probability. It
                // also shows afterwards whether any optically matched row existed.
                int pathogenOrder = 0;
                try(Cursor opticalMatchedPathogen = database.query("SELECT * FROM `probability_result` WHERE image_id == " + diagnosisId + " AND optical_match == 1 ORDER BY probability DESC")) {
                    if(opticalMatchedPathogen != null) {
                        while (opticalMatchedPathogen.moveToNext()) {
                            ContentValues diagnosisPathogens = createDiagnosisPathogenContentValues(
                                    opticalMatchedPathogen,
                                    imageUid,
                                    pathogenOrder
                            );
                            database.insert(
                                    "diagnosis_pathogen",
                                    SQLiteDatabase.CONFLICT_FAIL,
                                    diagnosisPathogens
                            );
                            pathogenOrder++;
                        }
                    }
                }
                // This fallback runs only when there are no optically matched rows. In that case
                // `pathogenOrder` is still 0 here, so the fallback rows also start at order 0.
                if (pathogenOrder == 0) {
                    // Not a single matching pathogen, fall back to the most probable pathogens
                    try(Cursor probablePathogens = database.query("SELECT * FROM `probability_result` WHERE image_id == " + diagnosisId + " ORDER BY probability DESC")) {
                        if(probablePathogens != null) {
                            while(probablePathogens.moveToNext()) {
                                // The cursor position is zero-based. With five results, positions
                                // 0 to 2 are inserted and the loop stops on reaching position 3.
                                if(probablePathogens.getPosition() >= 3) {
                                    // Limit the high probability pathogens to three
                                    break;
                                }
                                ContentValues diagnosisPathogens = createDiagnosisPathogenContentValues(
                                        probablePathogens,
                                        imageUid,
                                        pathogenOrder
                                );
                                database.insert(
                                        "diagnosis_pathogen",
                                        SQLiteDatabase.CONFLICT_IGNORE,
                                        diagnosisPathogens
                                );
                                pathogenOrder++;
                            }
                        }
                    }
                }
            }
        }
        // The old tables are dropped only after every row has been copied, because the loop above
        // reads from all of them.
        PlantixAuth.dropTable(database, "diagnosis_image");
        PlantixAuth.dropTable(database, "disease_net_result");
        PlantixAuth.dropTable(database, "environment_net_result");
        PlantixAuth.dropTable(database, "feedforward_net_result");
        PlantixAuth.dropTable(database, "image_additional_info");
        PlantixAuth.dropTable(database, "object_net_result");
        PlantixAuth.dropTable(database, "plant_net_result");
        PlantixAuth.dropTable(database, "probability_result");
        PlantixAuth.dropTable(database, "user_selected_result");
        // The rename gives the flat table the name that `diagnosis_pathogen` already references,
        // so its foreign key now points at the migrated rows.
        database.execSQL("ALTER TABLE new_diagnosis_image RENAME TO diagnosis_image;");

        // The indexes are created after the rename so that they belong to the final table names.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_diagnosis_image_diagnosis_state` ON `diagnosis_image` (`diagnosis_state`)");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_diagnosis_pathogen_image_id` ON `diagnosis_pathogen` (`image_id`)");

        // Foreign-key checks are switched back on only after the table swap is complete.
        database.execSQL("PRAGMA foreign_keys=on");
    }

    /**
     * Reads the current row of an old `probability_result` cursor and maps `peat_id` and
     * `optical_match` to the new pathogen columns under the given image id and position. A null
     * `reference_images` becomes "" because the target column is NOT NULL.
     */
    @NonNull
    public final ContentValues createDiagnosisPathogenContentValues(@NonNull Cursor diagnosisRecords, String imageUid, int pathogenOrder) {
        String diagnosisMatchingImageUrls = diagnosisRecords.getString(diagnosisRecords.getColumnIndex("reference_images"));
        if(diagnosisMatchingImageUrls == null) {
            diagnosisMatchingImageUrls = "";
        }
        ContentValues diagnosisPathogens = new ContentValues();
        diagnosisPathogens.put("image_id", imageUid);
        diagnosisPathogens.put("'order'", pathogenOrder);
        diagnosisPathogens.put("pathogen_id", diagnosisRecords.getInt(diagnosisRecords.getColumnIndex("peat_id")));
        diagnosisPathogens.put("optical_matching_image_urls", diagnosisMatchingImageUrls);
        diagnosisPathogens.put("is_matching", diagnosisRecords.getInt(diagnosisRecords.getColumnIndex("optical_match")));
        return diagnosisPathogens;
    }

    /**
     * Combines the derived diagnosis fields passed in with fields copied from the current row of
     * the old `diagnosis_image` cursor, which the caller must already have moved onto a row. The
     * pathogen id is an `Integer` so that the unsynced case can store SQL NULL.
     */
    @NonNull
    public final ContentValues createImageContentValues(
            @NonNull Cursor diagnosisRecords,
            String imageUid,
            String language,
            int diagnosisState,
            String crop,
            Integer detectedPathogenId,
            int userSelected,
            String cropGroupCrops
    ) {
        ContentValues imageValues = new ContentValues();
        imageValues.put("image_id", imageUid);
        imageValues.put("diagnosis_state", diagnosisState);
        imageValues.put("selected_by_user", userSelected);
        imageValues.put("detected_pathogen_id", detectedPathogenId);
        imageValues.put("detected_crop", crop);
        imageValues.put("crop_group_crops", cropGroupCrops);
        imageValues.put("image_file_path", diagnosisRecords.getString(diagnosisRecords.getColumnIndex("uri")));
        imageValues.put("user_id", diagnosisRecords.getString(diagnosisRecords.getColumnIndex("userId")));
        imageValues.put("user_country", diagnosisRecords.getString(diagnosisRecords.getColumnIndex("user_country")));
        imageValues.put("user_language", language);
        imageValues.put("device_country", diagnosisRecords.getString(diagnosisRecords.getColumnIndex("device_country")));
        imageValues.put("session_uid", diagnosisRecords.getString(diagnosisRecords.getColumnIndex("session_uid")));
        imageValues.put("image_file_name", diagnosisRecords.getString(diagnosisRecords.getColumnIndex("file_name")));
        imageValues.put("is_from_gallery", diagnosisRecords.getInt(diagnosisRecords.getColumnIndex("from_gallery")));
        imageValues.put("app_version_name", diagnosisRecords.getString(diagnosisRecords.getColumnIndex("app_version_name")));
        imageValues.put("app_version", diagnosisRecords.getInt(diagnosisRecords.getColumnIndex("app_version")));
        imageValues.put("latitude", diagnosisRecords.getDouble(diagnosisRecords.getColumnIndex("latitude")));
        imageValues.put("longitude", diagnosisRecords.getDouble(diagnosisRecords.getColumnIndex("longitude")));
        imageValues.put("altitude", diagnosisRecords.getDouble(diagnosisRecords.getColumnIndex("altitude")));
        imageValues.put("accuracy", diagnosisRecords.getFloat(diagnosisRecords.getColumnIndex("position_accuracy")));
        imageValues.put("provider", diagnosisRecords.getString(diagnosisRecords.getColumnIndex("position_provider")));
        imageValues.put("created_at", diagnosisRecords.getLong(diagnosisRecords.getColumnIndex("created_at")));
        return imageValues;
    }

    /**
     * Returns the rank 1 plant net name for the image, or null if no such row exists.
     */
    public final String getCropFromPlantNet(@NonNull SupportSQLiteDatabase database, int diagnosisId) {
        try (Cursor plantNetResult = database.query("SELECT `name` FROM `plant_net_result` WHERE rank = 1 AND image_id == " + diagnosisId)) {
            if (plantNetResult != null && plantNetResult.moveToNext()) {
                return plantNetResult.getString(0);
            }
        }
        return null;
    }

    /**
     * Collects up to five plant net names in rank order and returns them as a JSON array string,
     * for example ["a","b"]. It returns "" when there are no rows, and the caller treats that as
     * having no crop group.
     */
    public final String getCropGroupCropsFromPlantNet(@NonNull SupportSQLiteDatabase database, int diagnosisId) {
        List<String> cropGroupValues = new ArrayList<>();
        try (Cursor plantNetResult = database.query("SELECT `name` FROM `plant_net_result` WHERE image_id == " + diagnosisId + " ORDER BY rank LIMIT 5")) {
            if (plantNetResult != null) {
                while (plantNetResult.moveToNext()) {
                    cropGroupValues.add(plantNetResult.getString(0));
                }
            }
        }
        if (cropGroupValues.isEmpty()) {
            return "";
        }
        Type cropGroupListType = Types.newParameterizedType(List.class, String.class);
        JsonAdapter<List<String>> cropGroupAdapter = moshi.adapter(cropGroupListType);
        return cropGroupAdapter.toJson(cropGroupValues);
    }

    /**
     * Returns the `peat_id` of the rank 1 disease net row, or -1 if none exists.
     */
    public final int getPathogenIdDiseaseNet(@NonNull SupportSQLiteDatabase database, int diagnosisId) {
        try (Cursor diseaseNetResult = database.query("SELECT `peat_id` FROM `disease_net_result` WHERE rank = 1 AND image_id == " + diagnosisId)) {
            if (diseaseNetResult != null && diseaseNetResult.moveToNext()) {
                return diseaseNetResult.getInt(0);
            }
        }
        return -1;
    }

    /**
     * Maps the first feed-forward `result_id` to a diagnosis state: 3 becomes 1 (uncertain), 4
     * becomes 2, 5 becomes 3. Any other value, or a missing row, returns -1.
     */
    public final int getDiagnosisStateFromFeedForwardNet(@NonNull SupportSQLiteDatabase database, int diagnosisId) {
        try (Cursor ffnResult = database.query("SELECT `result_id` FROM `feedforward_net_result` WHERE image_id == " + diagnosisId)) {
            if (ffnResult != null && ffnResult.moveToNext()) {
                int resultId = ffnResult.getInt(0);
                if(resultId == 3) {
                    return 1;
                } else if(resultId == 4) {
                    return 2;
                } else if(resultId == 5) {
                    return 3;
                }
            }
        }
        return -1;
    }
}
