/*
 * Keeps UploadMulti records in a SQLite table of uploaded items: it creates the table, inserts and
 * updates rows, and reads them back as reactive lists. Every write goes through mapContentValues,
 * which stores the probability list as Gson JSON and the delete flag as 1 or 0. Every read runs
 * UPLOADED_SELECT_QUERY, and map then reads the cursor by column index, so the two must list
 * columns in the same order. Queries come from sqlbrite's createQuery on TABLE_NAME, so each
 * returned Observable emits a fresh list whenever the table is changed through the same
 * BriteDatabase. create must run before any other call; dropContent clears the rows while drop
 * removes the table.
 */
package com.lanrotro.plantix.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.lanrotro.plantix.db.util.DatabaseQueryExecutor;
import com.lanrotro.plantix.model.Probability;
import com.lanrotro.plantix.model.UploadMulti;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

public class UploadedTable extends Table {
    public static final String UPLOADED_DELETE_AFTER = "uploaded_delete_after";
    public static final String UPLOADED_PROBABILITY = "uploaded_probability";

    public static final String TABLE_NAME = "table_uploaded";

    /**
     * Column order here fixes the cursor indexes that map reads: probability is 0, variety 1 and
     * so on up to UPLOADED_DELETE_AFTER at 21, so adding or reordering a column means changing map
     * to match. The id and upload_disease_name columns are not selected.
     */
    private static String UPLOADED_SELECT_QUERY = "SELECT "
            + UPLOADED_PROBABILITY
            + "," + "upload_variety"
            + "," + "upload_plant_part"
            + "," + "upload_date"
            + "," + "upload_app_locale"
            + "," + "upload_device_locale"
            + "," + "upload_latitude"
            + "," + "upload_longitude"
            + "," + "upload_altitude"
            + "," + "upload_accuracy"

            + "," + "upload_user_id"
            + "," + "upload_pla_id"
            + "," + "upload_pic_id"

            + "," + "upload_version_code"
            + "," + "upload_version_name"
            + "," + "upload_image_uri"
            + "," + "upload_file_name"
            + "," + "upload_scientific_name"
            + "," + "upload_disease_name_eng"
            + "," + "upload_build_config"
            + "," + "upload_peat_id"
            + ", " + UPLOADED_DELETE_AFTER
            + " FROM " + TABLE_NAME;

    /**
     * Only static methods are used, so no instance is ever created.
     */
    private UploadedTable() {
    }

    /**
     * IF NOT EXISTS lets create run on every open without failing on an existing table. The NOT
     * NULL columns make an insert fail when the matching UploadMulti getter returns null, for
     * example a null variety or date.
     */
    private static final String CREATE_QUERY = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
            "(" +
            "id INTEGER PRIMARY KEY" +
            ", " + "upload_variety" + " TEXT NOT NULL" +
            ", " + "upload_disease_name" + " TEXT" +
            ", " + "upload_plant_part" + " TEXT NOT NULL" +
            ", " + "upload_date" + " TEXT NOT NULL" +
            ", " + "upload_app_locale" + " INTEGER NOT NULL" +
            ", " + "upload_device_locale" + " TEXT NOT NULL" +
            ", " + "upload_latitude" + " REAL" +
            ", " + "upload_longitude" + " REAL" +
            ", " + "upload_altitude" + " REAL" +
            ", " + "upload_accuracy" + " REAL" +

            ", " + "upload_user_id" + " TEXT NOT NULL" +
            ", " + "upload_pla_id" + " TEXT NOT NULL" +
            ", " + "upload_pic_id" + " TEXT NOT NULL" +

            ", " + "upload_version_code" + " INTEGER NOT NULL" +
            ", " + "upload_version_name" + " TEXT NOT NULL" +
            ", " + "upload_image_uri" + " TEXT" +
            ", " + "upload_file_name" + " TEXT" +
            ", " + "upload_scientific_name" + " TEXT" +
            ", " + "upload_disease_name_eng" + " TEXT" +
            ", " + "upload_build_config" + " TEXT" +
            ", " + "upload_peat_id" + " INTEGER" +

            ", " + UPLOADED_DELETE_AFTER + " INTEGER" +
            ", " + UPLOADED_PROBABILITY + " TEXT" +
            ");";


    public static void create(SQLiteDatabase database) {
        database.execSQL(CREATE_QUERY);
    }

    /**
     * The single insert runs inside a transaction: markSuccessful before end commits it, and if
     * insert throws, end runs without markSuccessful and rolls the change back. The elapsed
     * milliseconds are logged afterwards.
     */
    public static void insert(UploadMulti uploadMulti, BriteDatabase briteDatabase) {
        long start = System.currentTimeMillis();
        BriteDatabase.Transaction transaction = briteDatabase.newTransaction();
        try {
            briteDatabase.insert(TABLE_NAME, mapContentValues(uploadMulti));
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
        long time = System.currentTimeMillis() - start;
        Timber.d("One uploaded added to db in " + time + "ms");
    }

    /**
     * Rows are matched by upload_image_uri, so every row sharing that uri is overwritten with the
     * full set of values, and nothing changes when no row matches.
     */
    public static void update(UploadMulti uploadMulti, BriteDatabase briteDatabase) {
        briteDatabase.update(TABLE_NAME, mapContentValues(uploadMulti),
                "upload_image_uri" + " = ?", String.valueOf(uploadMulti.getImageUri()));
    }

    @NonNull
    private static ContentValues mapContentValues(UploadMulti uploadMulti) {
        ContentValues contentValues = new ContentValues();
        // The probability list is stored as JSON text with the Gson from getGson; map decodes it
        // back with a TypeToken.
        contentValues.put(UploadedTable.UPLOADED_PROBABILITY, getGson().toJson(uploadMulti.getProbabilities()));
        contentValues.put("upload_variety", uploadMulti.getVariety());
        // This column is always written as an empty string and is never selected, so the value is
        // not read back.
        contentValues.put("upload_disease_name", "");
        contentValues.put("upload_plant_part", uploadMulti.getPlantPart());
        contentValues.put("upload_date", uploadMulti.getDate());
        contentValues.put("upload_app_locale", uploadMulti.getAppLocale());
        contentValues.put("upload_device_locale", uploadMulti.getDeviceLocale());
        contentValues.put("upload_latitude", uploadMulti.getLatitude());
        contentValues.put("upload_longitude", uploadMulti.getLongitude());
        contentValues.put("upload_altitude", uploadMulti.getAltitude());
        contentValues.put("upload_accuracy", uploadMulti.getAccuracy());

        contentValues.put("upload_user_id", uploadMulti.getUserId());
        contentValues.put("upload_pla_id", uploadMulti.getPlaId());
        contentValues.put("upload_pic_id", uploadMulti.getPicId());

        contentValues.put("upload_version_code", uploadMulti.getVersionCode());
        contentValues.put("upload_version_name", uploadMulti.getVersionName());
        contentValues.put("upload_image_uri", uploadMulti.getImageUri());
        contentValues.put("upload_file_name", uploadMulti.getFileName());
        contentValues.put("upload_scientific_name", uploadMulti.getScientificName());
        contentValues.put("upload_disease_name_eng", uploadMulti.getDiseaseNameEng());
        contentValues.put("upload_build_config", uploadMulti.getBuildConfig());
        contentValues.put("upload_peat_id", uploadMulti.getPeatId());

        // SQLite has no boolean type, so the flag is stored as 1 or 0; SELECT_TO_DELETE and map
        // both test for 1.
        contentValues.put(UPLOADED_DELETE_AFTER, uploadMulti.isDeleteFileAfterUpload() ? 1 : 0);
        return contentValues;
    }

    /**
     * Same columns and order as UPLOADED_SELECT_QUERY, limited to rows whose delete flag is 1.
     */
    private final static String SELECT_TO_DELETE = UPLOADED_SELECT_QUERY + " WHERE " + UPLOADED_DELETE_AFTER + " = 1";

    /**
     * Each emission runs the query and maps every row through map into a new list. An empty result
     * makes moveToFirst return false, so the list is empty, not null.
     */
    public static Observable<List<UploadMulti>> getAllToDelete(BriteDatabase briteDatabase) {
        return briteDatabase.createQuery(TABLE_NAME, SELECT_TO_DELETE).map(new Func1<SqlBrite.Query, List<UploadMulti>>() {
            @Override
            public List<UploadMulti> call(SqlBrite.Query query) {
                long start = System.currentTimeMillis();
                List<UploadMulti> result = new ArrayList<>();
                Cursor cursor = query.run();
                if (cursor.moveToFirst()) {
                    do {
                        result.add(map(cursor));
                    } while (cursor.moveToNext());
                }
                // The cursor is closed once all rows have been copied, so the emitted list does
                // not depend on it.
                cursor.close();

                long time = System.currentTimeMillis() - start;
                Timber.d(result.size() + " uploads fetched from db in " + time + "ms");
                return result;
            }
        });
    }

    /**
     * Same mapping as getAllToDelete, but over every row in the table.
     */
    public static Observable<List<UploadMulti>> getAll(BriteDatabase briteDatabase) {
        return briteDatabase.createQuery(TABLE_NAME, UPLOADED_SELECT_QUERY).map(new Func1<SqlBrite.Query, List<UploadMulti>>() {
            @Override
            public List<UploadMulti> call(SqlBrite.Query query) {
                long start = System.currentTimeMillis();
                List<UploadMulti> result = new ArrayList<>();
                Cursor cursor = query.run();
                if (cursor.moveToFirst()) {
                    do {
                        result.add(map(cursor));
                    } while (cursor.moveToNext());
                }
                cursor.close();

                long time = System.currentTimeMillis() - start;
                Timber.d(result.size() + " uploaded images fetched from db in " + time + "ms");
                return result;
            }
        });
    }

    @NonNull
    private static UploadMulti map(Cursor cursor) {
        // Generic types are erased at runtime, so Gson needs this TypeToken to build an ArrayList
        // of Probability, not a list of untyped maps.
        Type listProblemType = new TypeToken<ArrayList<Probability>>() {}.getType();

        UploadMulti uploadMulti = new UploadMulti();
        // Index 0 is UPLOADED_PROBABILITY. Stored JSON "null", written when the list was null,
        // decodes back to null.
        uploadMulti.setProbabilities(getGson().<List<Probability>>fromJson(cursor.getString(0), listProblemType));
        uploadMulti.setVariety(cursor.getString(1));
        uploadMulti.setPlantPart(cursor.getString(2));
        uploadMulti.setDate(cursor.getString(3));
        uploadMulti.setAppLocale(cursor.getString(4));
        uploadMulti.setDeviceLocale(cursor.getString(5));

        uploadMulti.setLatitude(cursor.getDouble(6));
        uploadMulti.setLongitude(cursor.getDouble(7));
        uploadMulti.setAltitude(cursor.getDouble(8));
        uploadMulti.setAccuracy(cursor.getDouble(9));

        uploadMulti.setUserId(cursor.getString(10));
        uploadMulti.setPlaId(cursor.getString(11));
        uploadMulti.setPicId(cursor.getString(12));

        uploadMulti.setVersionCode(cursor.getInt(13));
        uploadMulti.setVersionName(cursor.getString(14));
        uploadMulti.setImageUri(cursor.getString(15));
        uploadMulti.setFileName(cursor.getString(16));
        uploadMulti.setScientificName(cursor.getString(17));
        uploadMulti.setDiseaseNameEng(cursor.getString(18));
        uploadMulti.setBuildConfig(cursor.getString(19));
        uploadMulti.setPeatId(cursor.getInt(20));
        // Index 21 is the delete flag: only the value 1 gives true, and 0 or NULL gives false.
        uploadMulti.setDeleteFileAfterUpload(cursor.getInt(21) == 1);
        return uploadMulti;
    }

    /**
     * A null where clause deletes every row but keeps the table. Because it goes through
     * BriteDatabase, open queries on this table emit again, now with empty lists.
     */
    public static void dropContent(BriteDatabase briteDatabase) {
        briteDatabase.delete(TABLE_NAME, null);
    }

    /**
     * Removes the whole table, so create has to run again before the table is used.
     */
    public static void drop(SQLiteDatabase db) {
        DatabaseQueryExecutor.drop(db, TABLE_NAME);
    }
}
