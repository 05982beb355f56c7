/*
 * Migrates the Room database from schema 15 to 16 and clears out legacy data. migrate creates the
 * notification, diagnosis, pathogen and language tables, then copies the rows of the old
 * uploaded-images table into the new diagnosis tables. Each old row is read by position into an
 * OldUploadedTableMapping, turned into a list of INSERT statements, and executed. If copying
 * throws, the failure is reported and the diagnosis tables are dropped and recreated empty.
 * Whatever the outcome, obsolete keys are removed from the preferences file opened in the
 * constructor, and the legacy table names are passed to PlantixAuth.dropTable.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.data.api.models.diagnosis.NetResponse;
import com.lanrotro.plantix.data.api.models.diagnosis.ProbabilityResponse;
import com.lanrotro.plantix.data.database.util.RawQueryHelper;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Room migration for versions 15 to 16; the constructor's super(15, 16) call is what ties it to
 * that version step.
 */
public final class Migration_15_16 extends Migration {
    /**
     * Used in two places: migrate reports a failed copy with it, and each OldUploadedTableMapping
     * reports JSON parse errors with it.
     */
    public final CaughtExceptionHandler exceptionHandler;
    /**
     * Private preferences file named "GartenBank"; it is opened once in the constructor and only
     * used to remove keys during migrate.
     */
    public final SharedPreferences preferences;
    /**
     * Written to diagnosis_image.upload_state: WAITING (0) for images with no net results at all
     * (syncNeeded), and SUCCESS (2) otherwise.
     */
    public int LEGACY_UPLOAD_STATE_WAITING = 0;
    public int LEGACY_UPLOAD_STATE_SUCCESS = 2;

    /**
     * Needs a Context only to open the preferences file; the exception handler is kept for
     * reporting during migrate.
     */
    public Migration_15_16(@NonNull Context context, @NonNull CaughtExceptionHandler exceptionHandler) {
        super(15, 16);

        this.exceptionHandler = exceptionHandler;
        this.preferences = context.getSharedPreferences("GartenBank", Context.MODE_PRIVATE);
    }

    /**
     * Order matters here: every target table exists before the copy runs, so the copied INSERTs
     * always have somewhere to go; the legacy tables are dropped only in the finally block, after
     * they have been read.
     */
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `fcm_notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `event_id` INTEGER NOT NULL, `sub_event_id` INTEGER NOT NULL, `user_id` TEXT, `user_name` TEXT, `post_key` TEXT, `comment_key` TEXT, `title` TEXT, `text` TEXT, `state` INTEGER NOT NULL)");

        // Shared with clearDiagnosisTables, so a failed copy recreates exactly the same schema it
        // started from.
        createDiagnosisTables(database);

        database.execSQL("CREATE TABLE IF NOT EXISTS `pathogen` (`id` INTEGER NOT NULL, `version_number` INTEGER NOT NULL, `name` TEXT, `name_en` TEXT, `scientific_name` TEXT, `pathogen_class` TEXT, `spread_risk` TEXT, `is_translated` INTEGER NOT NULL, `crop_ids` TEXT, `bullet_points` TEXT, `symptoms` TEXT, `trigger` TEXT, `preventive_measure` TEXT, `chemical_treatment` TEXT, `alternative_treatment` TEXT, `pathogen_image_ids` TEXT, `default_image` TEXT, `crop_stages` TEXT, `synced_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `pathogen_image` (`id` TEXT NOT NULL, `pathogen_id` INTEGER NOT NULL, `crop_id` TEXT, `image_names` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`pathogen_id`) REFERENCES `pathogen`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Runs after its table is created, because an index cannot be built on a table that does
        // not exist yet.
        database.execSQL("CREATE  INDEX `index_pathogen_image_pathogen_id` ON `pathogen_image` (`pathogen_id`)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `language` (`language_iso` TEXT NOT NULL, `language_name` TEXT, `crop_ids` TEXT, PRIMARY KEY(`language_iso`))");

        // Any exception from reading or inserting legacy rows lands in the catch below, including
        // JSON data errors that the mapping constructor does not catch itself.
        try {
            insertUploadedImagesIntoTables(database);
        } catch (Exception e) {
            // Drops the partly filled diagnosis tables and recreates them, so a half-finished copy
            // leaves empty tables rather than orphaned or inconsistent rows.
            exceptionHandler.report(new IllegalStateException("Exception occurred during image upload migration. Clear all tables.", e));
            clearDiagnosisTables(database);
        } finally {
            // Runs whether the copy succeeded, failed, or was skipped because the old table was
            // absent, so the preference cleanup and legacy drops happen on every run of migrate.
            removeImagePathEntries();
            removeFcmPreferenceEntries();
            removeWeatherPreferenceEntries();
            removeObsoletePreferenceEntries();

            // Legacy tables are dropped after the copy, because insertUploadedImagesIntoTables
            // reads table_uploaded.
            PlantixAuth.dropTable(database, "table_country");
            PlantixAuth.dropTable(database, "table_disease");
            PlantixAuth.dropTable(database, "table_info_card");
            PlantixAuth.dropTable(database, "table_language");
            PlantixAuth.dropTable(database, "table_upload");
            PlantixAuth.dropTable(database, "table_update");
        }
    }

    /**
     * Drops every diagnosis table that createDiagnosisTables creates, then rebuilds them; this
     * leaves the schema version-16 shaped but with no rows.
     */
    public void clearDiagnosisTables(@NonNull SupportSQLiteDatabase database) {
        PlantixAuth.dropTable(database, "diagnosis_image");
        PlantixAuth.dropTable(database, "disease_net_result");
        PlantixAuth.dropTable(database, "plant_net_result");
        PlantixAuth.dropTable(database, "environment_net_result");
        PlantixAuth.dropTable(database, "object_net_result");
        PlantixAuth.dropTable(database, "probability_result");
        PlantixAuth.dropTable(database, "user_selected_result");
        PlantixAuth.dropTable(database, "feedforward_net_result");
        PlantixAuth.dropTable(database, "image_additional_info");
        createDiagnosisTables(database);
    }

    /**
     * Each table is created only if missing. Every result table has an image_id foreign key to
     * diagnosis_image with ON DELETE CASCADE, so deleting an image row deletes its result rows
     * too.
     */
    public void createDiagnosisTables(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `diagnosis_image` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `user_country` TEXT, `device_country` TEXT, `image_uid` TEXT, `session_uid` TEXT, `uri` TEXT, `file_name` TEXT, `from_gallery` INTEGER NOT NULL, `for_variety` TEXT, `notify_on_upload` INTEGER NOT NULL, `upload_state` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL NOT NULL, `position_accuracy` REAL NOT NULL, `position_provider` TEXT, `app_version_name` TEXT, `app_version` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER, `synced_at` INTEGER, `sync_needed` INTEGER, `cg_health_check` INTEGER NOT NULL, `cg_current_day` INTEGER NOT NULL)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `disease_net_result` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image_id` INTEGER NOT NULL, `similarity` INTEGER NOT NULL, `name` TEXT, `rank` INTEGER NOT NULL, `peat_id` INTEGER NOT NULL, FOREIGN KEY(`image_id`) REFERENCES `diagnosis_image`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("CREATE  INDEX `index_disease_net_result_image_id` ON `disease_net_result` (`image_id`)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `plant_net_result` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image_id` INTEGER NOT NULL, `similarity` INTEGER NOT NULL, `name` TEXT, `rank` INTEGER NOT NULL, `peat_id` INTEGER NOT NULL, FOREIGN KEY(`image_id`) REFERENCES `diagnosis_image`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("CREATE  INDEX `index_plant_net_result_image_id` ON `plant_net_result` (`image_id`)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `environment_net_result` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image_id` INTEGER NOT NULL, `similarity` INTEGER NOT NULL, `name` TEXT, `rank` INTEGER NOT NULL, `peat_id` INTEGER NOT NULL, FOREIGN KEY(`image_id`) REFERENCES `diagnosis_image`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("CREATE  INDEX `index_environment_net_result_image_id` ON `environment_net_result` (`image_id`)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `object_net_result` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image_id` INTEGER NOT NULL, `similarity` INTEGER NOT NULL, `name` TEXT, `rank` INTEGER NOT NULL, `peat_id` INTEGER NOT NULL, FOREIGN KEY(`image_id`) REFERENCES `diagnosis_image`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("CREATE  INDEX `index_object_net_result_image_id` ON `object_net_result` (`image_id`)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `probability_result` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image_id` INTEGER NOT NULL, `peat_id` INTEGER NOT NULL, `scientific_name` TEXT, `disease_name` TEXT, `probability` INTEGER NOT NULL, `optical_match` INTEGER NOT NULL, `reference_images` TEXT, FOREIGN KEY(`image_id`) REFERENCES `diagnosis_image`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)");
        database.execSQL("CREATE  INDEX `index_probability_result_image_id` ON `probability_result` (`image_id`)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `user_selected_result` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image_id` INTEGER NOT NULL, `result_state_id` INTEGER NOT NULL, `cropkey` TEXT, `pathogen_peat_id` INTEGER NOT NULL, FOREIGN KEY(`image_id`) REFERENCES `diagnosis_image`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // A unique index, so each image has at most one user-selected result;
        // image_additional_info gets the same rule below.
        database.execSQL("CREATE UNIQUE INDEX `index_user_selected_result_image_id` ON `user_selected_result` (`image_id`)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `feedforward_net_result` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image_id` INTEGER NOT NULL, `result_id` INTEGER NOT NULL, `cause` TEXT, FOREIGN KEY(`image_id`) REFERENCES `diagnosis_image`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("CREATE  INDEX `index_feedforward_net_result_image_id` ON `feedforward_net_result` (`image_id`)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `image_additional_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image_id` INTEGER NOT NULL, `origin_obj_name` TEXT, `translated_obj_name` TEXT, `translated_obj_lang` TEXT, `forum_post_key` TEXT, FOREIGN KEY(`image_id`) REFERENCES `diagnosis_image`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("CREATE UNIQUE INDEX `index_image_additional_info_image_id` ON `image_additional_info` (`image_id`)");
    }


    /**
     * For each legacy row, builds the full set of INSERTs (the image row plus its result rows) and
     * executes them before moving on to the next row. It returns without doing anything when the
     * legacy table is absent.
     */
    public void insertUploadedImagesIntoTables(@NonNull SupportSQLiteDatabase database) {
        final String oldTableName = "table_uploaded";
        if (!PlantixAuth.isTableExists(database, oldTableName)) {
            return;
        }

        // The constructor of OldUploadedTableMapping reads columns by position, so the order of
        // the columns array decides which field each selected value lands in.
        ArrayList<String> projection = new ArrayList<>();
        Collections.addAll(projection, OldUploadedTableMapping.columns);

        final String[] stringArray = projection.toArray(new String[0]);
        final StringBuilder sb = new StringBuilder("SELECT ");
        // columns is a non-empty static array, so the query names each column in backticks, for
        // example SELECT `id`, `upload_user_id`, ...
        if (stringArray != null && stringArray.length != 0) {
            for(int i = 0; i < stringArray.length; ++i) {
                sb.append('`').append(stringArray[i]).append('`');
                if (i < stringArray.length - 1) {
                    sb.append(", ");
                }
            }
        } else {
            sb.append("*");
        }
        // The finished query has the shape SELECT `id`, ..., `translated_obj_name` FROM
        // `table_uploaded`;
        final String query = sb.append(" FROM `").append(oldTableName).append("`").append(";").toString();

        Cursor cursor = database.query(query);
        try {
        // An empty legacy table makes moveToFirst return false, so no rows are inserted.
        if (cursor.moveToFirst()) {
            do {
                OldUploadedTableMapping uploadedImageTableMapping = new OldUploadedTableMapping(cursor, exceptionHandler);
                // Collected fresh for each legacy row, so a row's statements are executed together
                // once they are all built.
                List<String> statements = new ArrayList<>();
                long uploadedAt;
                try {
                    // A null or empty date falls back to the current time. Otherwise the string is
                    // parsed with the yyyyMMdd_HHmmss pattern, in the JVM default time zone, into
                    // epoch milliseconds.
                    uploadedAt = uploadedImageTableMapping.date == null || uploadedImageTableMapping.date.isEmpty() ? System.currentTimeMillis() : OldUploadedTableMapping.sdf.parse(uploadedImageTableMapping.date).getTime();
                } catch (ParseException ignore) {
                    uploadedAt = System.currentTimeMillis();
                }
                // Only true when all four net result lists are null; a single parsed list, even an
                // empty one, makes it false. For example, if the probability JSON fails to parse,
                // every later list stays null and this is true.
                boolean syncNeeded = uploadedImageTableMapping.diseaseNet == null &&
                        uploadedImageTableMapping.plantNet == null &&
                        uploadedImageTableMapping.envNet == null &&
                        uploadedImageTableMapping.objNet == null;
                // A synced_at of 0 marks an image still needing sync; images that have results
                // count as synced at their upload time.
                long syncedAt = syncNeeded ? 0L : uploadedAt;

                RawQueryHelper.InsertIntoBuilder imageInsert = new RawQueryHelper.InsertIntoBuilder("diagnosis_image");
                // The legacy id is reused as the primary key, so the image_id written into every
                // child row below refers to this row.
                imageInsert.insert("id", uploadedImageTableMapping.id);
                imageInsert.insert("created_at", uploadedAt);
                imageInsert.insert("updated_at", uploadedAt);
                imageInsert.insert("sync_needed", syncNeeded);
                imageInsert.insert("synced_at", syncedAt);
                imageInsert.insert("userId", uploadedImageTableMapping.userId);
                imageInsert.insert("user_country", uploadedImageTableMapping.appLocale);
                imageInsert.insert("device_country", uploadedImageTableMapping.deviceLocale);
                imageInsert.insert("image_uid", uploadedImageTableMapping.picId);
                imageInsert.insert("session_uid", uploadedImageTableMapping.plaId);
                imageInsert.insert("uri", uploadedImageTableMapping.uri);
                imageInsert.insert("file_name", uploadedImageTableMapping.fileName);
                // Legacy rows carry no gallery or notification flags, so both are written as
                // false.
                imageInsert.insert("from_gallery", Boolean.FALSE);
                imageInsert.insert("notify_on_upload", Boolean.FALSE);
                imageInsert.insert("latitude", uploadedImageTableMapping.latitude);
                imageInsert.insert("longitude", uploadedImageTableMapping.longitude);
                imageInsert.insert("altitude", uploadedImageTableMapping.altitude);
                imageInsert.insert("position_accuracy", uploadedImageTableMapping.accuracy);
                imageInsert.insert("position_provider", uploadedImageTableMapping.provider);
                imageInsert.insert("app_version_name", uploadedImageTableMapping.versionName);
                imageInsert.insert("app_version", uploadedImageTableMapping.versionCode);
                imageInsert.insert("for_variety", "");
                // For example, syncNeeded true gives upload_state 0 and syncNeeded false gives 2.
                imageInsert.insert("upload_state", syncNeeded ? LEGACY_UPLOAD_STATE_WAITING : LEGACY_UPLOAD_STATE_SUCCESS);
                // Added first so the parent diagnosis_image row exists before any child row refers
                // to its id through a foreign key.
                statements.add(imageInsert.build());

                // Net results are copied only for images that have them; addResultStatement still
                // skips any single list that is null.
                if (!syncNeeded) {
                    addResultStatement("disease_net_result", uploadedImageTableMapping.diseaseNet, uploadedImageTableMapping.id, statements);
                    addResultStatement("plant_net_result", uploadedImageTableMapping.plantNet, uploadedImageTableMapping.id, statements);
                    addResultStatement("environment_net_result", uploadedImageTableMapping.envNet, uploadedImageTableMapping.id, statements);
                    addResultStatement("object_net_result", uploadedImageTableMapping.objNet, uploadedImageTableMapping.id, statements);
                }

                if (!syncNeeded) {
                    // One feedforward row per image that has results, holding the legacy
                    // feedforward int as result_id.
                    RawQueryHelper.InsertIntoBuilder ffInsert = new RawQueryHelper.InsertIntoBuilder("feedforward_net_result");
                    ffInsert.insert("image_id", uploadedImageTableMapping.id);
                    ffInsert.insert("result_id", uploadedImageTableMapping.feedForward);
                    statements.add(ffInsert.build());
                }

                // probabilities can be null on its own when its JSON was a null value, so it is
                // checked separately from syncNeeded.
                if (!syncNeeded && uploadedImageTableMapping.probabilities != null) {
                    for (ProbabilityResponse probability : uploadedImageTableMapping.probabilities) {
                        RawQueryHelper.InsertIntoBuilder probResultInsert = new RawQueryHelper.InsertIntoBuilder("probability_result");
                        probResultInsert.insert("image_id", uploadedImageTableMapping.id);
                        probResultInsert.insert("peat_id", probability.getPeatId());
                        probResultInsert.insert("optical_match", Boolean.FALSE);
                        probResultInsert.insert("probability", probability.getProbability());
                        // Legacy probabilities carry no optical match or reference images, so
                        // constants are written for both.
                        probResultInsert.insert("reference_images", "");
                        statements.add(probResultInsert.build());
                    }
                }

                // Written for every legacy row, whether or not it has results; together with the
                // unique index this gives exactly one row per image.
                RawQueryHelper.InsertIntoBuilder userSelectedResultInsert = new RawQueryHelper.InsertIntoBuilder("user_selected_result");
                userSelectedResultInsert.insert("image_id", uploadedImageTableMapping.id);
                userSelectedResultInsert.insert("result_state_id", uploadedImageTableMapping.userStateId);
                userSelectedResultInsert.insert("cropkey", uploadedImageTableMapping.userCropKey);
                userSelectedResultInsert.insert("pathogen_peat_id", uploadedImageTableMapping.userDiseaseId);
                statements.add(userSelectedResultInsert.build());

                RawQueryHelper.InsertIntoBuilder additionalInfoInsert = new RawQueryHelper.InsertIntoBuilder("image_additional_info");
                additionalInfoInsert.insert("image_id", uploadedImageTableMapping.id);
                // The same legacy value fills both the origin and the translated name, and the
                // language is fixed as "en".
                additionalInfoInsert.insert("origin_obj_name", uploadedImageTableMapping.translObjName);
                additionalInfoInsert.insert("translated_obj_name", uploadedImageTableMapping.translObjName);
                additionalInfoInsert.insert("translated_obj_lang", "en");
                additionalInfoInsert.insert("forum_post_key", uploadedImageTableMapping.forumPostKey);
                statements.add(additionalInfoInsert.build());
                // Statements run in the order they were built. A failure here escapes to migrate's
                // catch after this row's earlier statements have already run.
                for (String statement : statements) {
                    database.execSQL(statement);
                }
            } while (cursor.moveToNext());

        }
        } finally {
            // Closes the cursor even when a row throws, before the exception reaches migrate.
            cursor.close();
        }
    }

    /**
     * Appends one INSERT to statements for each response, for example three NetResponses give
     * three statements, all tied to imageId. A null list adds nothing; nothing is executed here.
     */
    public void addResultStatement(String tableName, List<NetResponse> netResponses, int imageId, List<String> statements) {
        if (netResponses == null) {
            return;
        }
        for (NetResponse response : netResponses) {
            final RawQueryHelper.InsertIntoBuilder netResultInsert = new RawQueryHelper.InsertIntoBuilder(tableName);
            netResultInsert.insert("image_id", imageId);
            netResultInsert.insert("similarity", response.getSimilarity());
            netResultInsert.insert("name", response.getName());
            netResultInsert.insert("rank", response.getRank());
            netResultInsert.insert("peat_id", response.getPeatId());
            statements.add(netResultInsert.build());
        }
    }

    /**
     * The string set stored under FcmMessageStorage_List names other preference keys; each of
     * those keys is removed, then the list itself and two notification image ids.
     */
    public void removeFcmPreferenceEntries() {
        final SharedPreferences.Editor editor = preferences.edit();
        // An absent key yields the empty-set default; the null check below additionally guards
        // against a stored null.
        final Set<String> messageNames = preferences.getStringSet("FcmMessageStorage_List", Collections.emptySet());
        // create a list copy of the string set to ensure that we are not removing anything while iterating over the set
        for (String key : new ArrayList<>(messageNames == null ? Collections.<String>emptySet() : messageNames)) {
            editor.remove(key);
        }
        // Removing the list key in the same editor does not affect the read above, because editor
        // changes are not visible until apply.
        editor.remove("FcmMessageStorage_List");
        editor.remove("up_i_last_uploaded_image_to_notify_image_id");
        editor.remove("up_i_last_uploading_image_to_notify_image_id");
        // apply commits all queued removals in one batch and writes them to disk asynchronously.
        editor.apply();
    }

    /**
     * Removes two stored image path keys in a single batched edit.
     */
    public void removeImagePathEntries() {
        preferences.edit()
                .remove("image_hd_path")
                .remove("image_thumbnail_path")
                .apply();
    }

    /**
     * Removes a fixed set of flags and markers in a single batch; keys that are not present are
     * simply ignored by remove.
     */
    public void removeObsoletePreferenceEntries() {
        preferences.edit()
                .remove("diseases_completed")
                .remove("disease_tagged")
                .remove("thumb_fetch_done")
                .remove("LastDiseasesViewed")
                .remove("up_b_has_seen_community")
                .remove("up_b_has_seen_library")
                .remove("up_b_has_seen_weather")
                .remove("up_b_has_statistics_post_migrated")
                .remove("up_b_has_statistics_comment_migrated")
                .apply();
    }

    /**
     * Removes the fixed weather keys, then walks two levels of stored key lists: known city ids,
     * then each city's set of forecast keys. Every named key and every list key is removed through
     * one editor.
     */
    public void removeWeatherPreferenceEntries() {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.remove("WeatherServicePREF_NEXT_RUN");
        editor.remove("WeatherService_PREF_LAST_RUN");
        editor.remove("WeatherApi_PREF_LAST_UPDATE");
        editor.remove("WeatherSettings_PREF_SYNCHRONIZE_IN_BACKGROUND");
        // Copied because sets returned by getStringSet must not be modified; the empty-set default
        // keeps HashSet from receiving null when the key is missing.
        final Set<String> cityIds = preferences.getStringSet("PreferenceWeatherPersistencePREF_KNOWN_CITY_IDS", Collections.emptySet());
        final Set<String> cityIdsCopy = new HashSet<>(cityIds);
        for (String cityId : cityIdsCopy) {
            // For example, a city id of 7 gives the key
            // PreferenceWeatherPersistence_PREF_DATA_SET_7, whose set holds the forecast keys to
            // remove.
            final String dailyWeatherPreferenceKey = "PreferenceWeatherPersistence_PREF_DATA_SET_" + cityId;
            final Set<String> dailyWeatherForecasts = preferences.getStringSet(dailyWeatherPreferenceKey, Collections.emptySet());
            final Set<String> dailyWeatherForecastsCopy = new HashSet<>(dailyWeatherForecasts);
            for (String dailyWeatherForecast : dailyWeatherForecastsCopy) {
                editor.remove(dailyWeatherForecast);
            }
            editor.remove(dailyWeatherPreferenceKey);
        }
        // The list keys are removed last, but since reads come from preferences and not from the
        // editor, the order inside the editor does not change what was read.
        editor.remove("PreferenceWeatherPersistence_PREF_LAST_CITY_ID");
        editor.remove("PreferenceWeatherPersistencePREF_KNOWN_CITY_IDS");
        editor.apply();
    }

    /**
     * Holds one legacy table_uploaded row, read from a cursor built from the columns projection.
     * Its constructor consumes the 26 selected columns by position.
     */
    public static class OldUploadedTableMapping {

        /**
         * Parses upload_date strings into timestamps in insertUploadedImagesIntoTables; the fixed
         * Locale.US keeps the digit parsing locale-independent.
         */
        public final static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        /**
         * 26 names in select order: 15 scalar columns, 5 JSON columns from uploaded_probability to
         * net_result_object, then 6 more. The constructor's reads follow this order index by
         * index.
         */
        public static final String[] columns = {"id", "upload_user_id", "upload_pla_id", "upload_pic_id", "upload_longitude", "upload_latitude", "upload_altitude", "upload_accuracy", "upload_version_code", "upload_version_name", "upload_date", "upload_app_locale", "upload_device_locale", "upload_image_uri", "upload_file_name", "uploaded_probability", "net_result_disease", "net_result_plant", "net_result_env", "net_result_object", "net_result_feedforward", "userDefinedResultStateId", "userDefinedCropKey", "userDefinedDiseaseId", "relatedForumPostKey", "translated_obj_name"};
        /**
         * Parameterized List type passed to Moshi so that uploaded_probability decodes into a list
         * of ProbabilityResponse.
         */
        public final static Type typeProbability = ABTestUtils.TabsColoring.newParameterizedType(ArrayList.class, ProbabilityResponse.class);

        public CaughtExceptionHandler exceptionHandler;
        public int id;
        public String userId;
        public String plaId;
        public String picId;
        public String uri;
        public String fileName;
        public double latitude;
        public double longitude;
        public double altitude;
        /**
         * The initial values of accuracy and date are always overwritten by the constructor's
         * cursor reads; date may end up null.
         */
        public double accuracy = 0.0d;
        public String provider;
        public String versionName;
        public int versionCode;
        public String date = "";
        public String appLocale;
        public String deviceLocale;

        public List<ProbabilityResponse> probabilities;
        public List<NetResponse> diseaseNet;
        public List<NetResponse> plantNet;
        public List<NetResponse> envNet;
        public List<NetResponse> objNet;
        public int feedForward;

        public int userStateId;
        public String userCropKey;
        public int userDiseaseId;
        public String forumPostKey;

        public String translObjName;

        /**
         * Reads the columns in projection order with a running index. A malformed JSON value stops
         * parsing but not the read of the six trailing columns.
         */
        OldUploadedTableMapping(Cursor cursor, CaughtExceptionHandler exceptionHandler) {
            // No column supplies the position provider, so every migrated image gets "unknown".
            this.provider = "unknown";
            this.exceptionHandler = exceptionHandler;
            Moshi.Builder builderTransl = new Moshi.Builder();
            Moshi moshiTransl = builderTransl.build();
            int column = 0;
            // Indexes 0 to 14 are plain values; column ends at 15, the first JSON column.
            id = cursor.getInt(column++);
            userId = cursor.getString(column++);
            plaId = cursor.getString(column++);
            picId = cursor.getString(column++);
            latitude = cursor.getDouble(column++);
            longitude = cursor.getDouble(column++);
            altitude = cursor.getDouble(column++);
            accuracy = cursor.getDouble(column++);
            versionCode = cursor.getInt(column++);
            versionName = cursor.getString(column++);
            // Kept as the raw string; conversion to a timestamp, and the fallback for empty or
            // unparseable values, happen in insertUploadedImagesIntoTables.
            date = cursor.getString(column++);
            appLocale = cursor.getString(column++);
            deviceLocale = cursor.getString(column++);
            uri = cursor.getString(column++);
            fileName = cursor.getString(column++);
            // five JSON encoded result columns follow
            final int firstJsonColumn = column;
            // A malformed JSON text makes fromJson throw an IOException, which is reported here.
            // Lists assigned before the failure keep their values and the rest stay null, which
            // changes syncNeeded.
            try {
                JsonAdapter<List<ProbabilityResponse>> probabilityAdapter = moshiTransl.adapter(typeProbability);
                // Each getString advances column, so the five fromJson calls consume indexes 15 to
                // 19 in order.
                probabilities = probabilityAdapter.fromJson(cursor.getString(column++));
                JsonAdapter<List<NetResponse>> netAdapter = moshiTransl.adapter(ABTestUtils.TabsColoring.newParameterizedType(ArrayList.class, NetResponse.class));
                diseaseNet = netAdapter.fromJson(cursor.getString(column++));
                plantNet = netAdapter.fromJson(cursor.getString(column++));
                envNet = netAdapter.fromJson(cursor.getString(column++));
                objNet = netAdapter.fromJson(cursor.getString(column++));
            } catch (IOException e) {
                exceptionHandler.report(e);
            }
            // continue behind the JSON columns, also when parsing stopped early
            column = firstJsonColumn + 5;
            // Index 20 onward: the feedforward id, the user-selected state, crop key and disease
            // id, the forum post key, and finally the translated name at index 25.
            feedForward = cursor.getInt(column++);
            userStateId = cursor.getInt(column++);
            userCropKey = cursor.getString(column++);
            userDiseaseId = cursor.getInt(column++);
            forumPostKey = cursor.getString(column++);
            translObjName = cursor.getString(column);
        }
    }
}
