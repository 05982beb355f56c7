/*
 * Stores pending image uploads, each a UploadMulti with plant, location, user and app details, in
 * one SQLite table. create and drop manage the schema on a plain SQLiteDatabase. insert,
 * deleteById and refreshContentWith write through a BriteDatabase, insert and deleteById each
 * inside their own transaction. getAll gives an Observable that maps every row back into a
 * UploadMulti each time SqlBrite reports the table changed. Rows are written by column name but
 * read by position, so SELECT_UPLOAD_QUERY and the getAll mapping must keep the same order.
 */
package com.lanrotro.plantix.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanrotro.plantix.db.util.DatabaseQueryExecutor;
import com.lanrotro.plantix.model.UploadMulti;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

public class UploadTable extends Table {

    public static final String UPLOAD_VARIETY = "upload_variety";
    public static final String UPLOAD_DISEASE_NAME = "upload_disease_name";
    public static final String UPLOAD_PLANT_PART = "upload_plant_part";
    public static final String UPLOAD_DATE = "upload_date";
    public static final String UPLOAD_APP_LOCALE = "upload_app_locale";
    public static final String UPLOAD_DEVICE_LOCALE = "upload_device_locale";
    public static final String UPLOAD_LATITUDE = "upload_latitude";
    public static final String UPLOAD_LONGITUDE = "upload_longitude";
    public static final String UPLOAD_ALTITUDE = "upload_altitude";
    public static final String UPLOAD_ACCURACY = "upload_accuracy";
    public static final String UPLOAD_USER_ID = "upload_user_id";
    public static final String UPLOAD_PLA_ID = "upload_pla_id";
    public static final String UPLOAD_PIC_ID = "upload_pic_id";
    public static final String UPLOAD_VERSION_CODE = "upload_version_code";
    public static final String UPLOAD_VERSION_NAME = "upload_version_name";
    public static final String UPLOAD_IMAGE_URI = "upload_image_uri";
    public static final String UPLOAD_FILE_NAME = "upload_file_name";
    public static final String UPLOAD_SCIENTIFIC_NAME = "upload_scientific_name";
    public static final String UPLOAD_DISEASE_NAME_ENG = "upload_disease_name_eng";
    public static final String UPLOAD_BUILD_CONFIG = "upload_build_config";
    public static final String UPLOAD_BRAZIL_LOSS = "upload_brazil_loss";
    public static final String UPLOAD_BRAZIL_SOY = "upload_brazil_soy";
    public static final String UPLOAD_BRAZIL_CORN = "upload_brazil_corn";
    public static final String TABLE_NAME = "table_upload";
    /**
     * Declared after TABLE_NAME, but it is still the last column both in CREATE_QUERY and in
     * SELECT_UPLOAD_QUERY, which reads it at index 22.
     */
    public static final String UPLOAD_PEAT_ID = "upload_peat_id";

    private UploadTable() {
    }

    /**
     * Columns without NOT NULL (disease names, location, image uri, file name, build config and
     * the integer fields at the end) may hold NULL; every NOT NULL column needs a value on insert
     * or SQLite rejects the row.
     */
    private static final String CREATE_QUERY = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COMMON_ID + " INTEGER PRIMARY KEY, "
            + UPLOAD_VARIETY + " TEXT NOT NULL, "
            + UPLOAD_DISEASE_NAME + " TEXT, "
            + UPLOAD_PLANT_PART + " TEXT NOT NULL, "
            + UPLOAD_DATE + " TEXT NOT NULL, "
            + UPLOAD_APP_LOCALE + " INTEGER NOT NULL, "
            + UPLOAD_DEVICE_LOCALE + " TEXT NOT NULL, "
            + UPLOAD_LATITUDE + " REAL, "
            + UPLOAD_LONGITUDE + " REAL, "
            + UPLOAD_ALTITUDE + " REAL, "
            + UPLOAD_ACCURACY + " REAL, "
            + UPLOAD_USER_ID + " TEXT NOT NULL, "
            + UPLOAD_PLA_ID + " TEXT NOT NULL, "
            + UPLOAD_PIC_ID + " TEXT NOT NULL, "
            + UPLOAD_VERSION_CODE + " integer not null, "
            + UPLOAD_VERSION_NAME + " TEXT NOT NULL, "
            + UPLOAD_IMAGE_URI + " TEXT, "
            + UPLOAD_FILE_NAME + " TEXT, "
            + UPLOAD_SCIENTIFIC_NAME + " TEXT, "
            + UPLOAD_DISEASE_NAME_ENG + " TEXT, "
            + UPLOAD_BUILD_CONFIG + " TEXT, "
            + UPLOAD_BRAZIL_LOSS + " integer, "
            + UPLOAD_BRAZIL_SOY + " integer, "
            + UPLOAD_BRAZIL_CORN + " integer, "
            + UPLOAD_PEAT_ID + " integer"
            + ");";

    public static void create(SQLiteDatabase db) {
        db.execSQL(CREATE_QUERY);
    }

    public static void drop(SQLiteDatabase db) {
        DatabaseQueryExecutor.drop(db, TABLE_NAME);
    }

    /**
     * Writes exactly one row; because markSuccessful comes after the insert inside the try, a
     * failing insert leaves the transaction unmarked and end() rolls it back.
     */
    public static void insert(UploadMulti uploadMulti, BriteDatabase db) {
        long startInsert = System.currentTimeMillis();
        BriteDatabase.Transaction transaction = db.newTransaction();

        ContentValues values = new ContentValues();
        values.put(UPLOAD_VARIETY, uploadMulti.getVariety());
        // The disease name column is always filled with an empty string here, and
        // SELECT_UPLOAD_QUERY does not read it back.
        values.put(UPLOAD_DISEASE_NAME, "");
        values.put(UPLOAD_PLANT_PART, uploadMulti.getPlantPart());
        values.put(UPLOAD_DATE, uploadMulti.getDate());
        values.put(UPLOAD_APP_LOCALE, uploadMulti.getAppLocale());
        values.put(UPLOAD_DEVICE_LOCALE, uploadMulti.getDeviceLocale());
        values.put(UPLOAD_LATITUDE, uploadMulti.getLatitude());
        values.put(UPLOAD_LONGITUDE, uploadMulti.getLongitude());
        values.put(UPLOAD_ALTITUDE, uploadMulti.getAltitude());
        values.put(UPLOAD_ACCURACY, uploadMulti.getAccuracy());
        values.put(UPLOAD_USER_ID, uploadMulti.getUserId());
        values.put(UPLOAD_PLA_ID, uploadMulti.getPlaId());
        values.put(UPLOAD_PIC_ID, uploadMulti.getPicId());
        values.put(UPLOAD_VERSION_CODE, uploadMulti.getVersionCode());
        values.put(UPLOAD_VERSION_NAME, uploadMulti.getVersionName());
        values.put(UPLOAD_IMAGE_URI, uploadMulti.getImageUri());
        values.put(UPLOAD_FILE_NAME, uploadMulti.getFileName());
        values.put(UPLOAD_SCIENTIFIC_NAME, uploadMulti.getScientificName());
        values.put(UPLOAD_DISEASE_NAME_ENG, uploadMulti.getDiseaseNameEng());
        values.put(UPLOAD_BUILD_CONFIG, uploadMulti.getBuildConfig());
        values.put(UPLOAD_BRAZIL_LOSS, uploadMulti.getBrazilLoss());
        values.put(UPLOAD_BRAZIL_SOY, uploadMulti.getBrazilSoy());
        values.put(UPLOAD_BRAZIL_CORN, uploadMulti.getBrazilCorn());
        values.put(UPLOAD_PEAT_ID, uploadMulti.getPeatId());

        try {
            // The id is not put into the values, so SQLite assigns the INTEGER PRIMARY KEY itself.
            db.insert(TABLE_NAME, values);

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
        long insertRuntime = System.currentTimeMillis() - startInsert;
        Timber.d("One upload added to db in " + insertRuntime + "ms");
    }

    /**
     * Deletes every row whose pic id equals picId; the value is passed as a bound argument, and no
     * matching row is not an error.
     */
    public static void deleteById(String picId, BriteDatabase db) {
        long starDelete = System.currentTimeMillis();
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            db.delete(TABLE_NAME, UPLOAD_PIC_ID + " = ?", picId);
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
        long deleteRuntime = System.currentTimeMillis() - starDelete;
        Timber.d("Deleted one upload from db in " + deleteRuntime + "ms");
    }

    /**
     * Leaves out id and the disease name, so indices do not follow the table layout: variety is 0
     * and plant part is 1, although the disease name column sits between them in CREATE_QUERY.
     */
    private static String SELECT_UPLOAD_QUERY = "SELECT "
            + UPLOAD_VARIETY + ","
            + UPLOAD_PLANT_PART + ","
            + UPLOAD_DATE + ","
            + UPLOAD_APP_LOCALE + ","
            + UPLOAD_DEVICE_LOCALE + ","
            + UPLOAD_LATITUDE + ","
            + UPLOAD_LONGITUDE + ","
            + UPLOAD_ALTITUDE + ","
            + UPLOAD_ACCURACY + ","
            + UPLOAD_USER_ID + ","
            + UPLOAD_PLA_ID + ","
            + UPLOAD_PIC_ID + ","
            + UPLOAD_VERSION_CODE + ","
            + UPLOAD_VERSION_NAME + ","
            + UPLOAD_IMAGE_URI + ","
            + UPLOAD_FILE_NAME + ","
            + UPLOAD_SCIENTIFIC_NAME + ","
            + UPLOAD_DISEASE_NAME_ENG + ","
            + UPLOAD_BUILD_CONFIG + ","
            + UPLOAD_BRAZIL_LOSS + ","
            + UPLOAD_BRAZIL_SOY + ","
            + UPLOAD_BRAZIL_CORN + ","
            + UPLOAD_PEAT_ID
            + " FROM " + TABLE_NAME;

    /**
     * Each emission runs the query again and builds a new list of all stored uploads; with an
     * empty table the list is empty and the loop body never runs.
     */
    public static Observable<List<UploadMulti>> getAll(BriteDatabase db) {
        return db.createQuery(TABLE_NAME, SELECT_UPLOAD_QUERY)
                .map(new Func1<SqlBrite.Query, List<UploadMulti>>() {
                    @Override
                    public List<UploadMulti> call(SqlBrite.Query query) {
                        long startFetch = System.currentTimeMillis();
                        Cursor cursor = query.run();
                        List<UploadMulti> uploads = new ArrayList<>();

                        // moveToFirst returns false on an empty result, which keeps the do-while
                        // from reading a row that does not exist.
                        if (cursor.moveToFirst()) {
                            do {
                                UploadMulti upload = new UploadMulti();
                                upload.setVariety(cursor.getString(0));
                                upload.setPlantPart(cursor.getString(1));
                                upload.setDate(cursor.getString(2));
                                // Index 3 is the app locale column, declared INTEGER, but it is
                                // read with getString, so the setter gets the stored value as
                                // text.
                                upload.setAppLocale(cursor.getString(3));
                                upload.setDeviceLocale(cursor.getString(4));
                                // Indices 5 to 8 are the REAL location columns, read as doubles in
                                // the same order as they appear in the select.
                                upload.setLatitude(cursor.getDouble(5));
                                upload.setLongitude(cursor.getDouble(6));
                                upload.setAltitude(cursor.getDouble(7));
                                upload.setAccuracy(cursor.getDouble(8));
                                upload.setUserId(cursor.getString(9));
                                upload.setPlaId(cursor.getString(10));
                                upload.setPicId(cursor.getString(11));
                                upload.setVersionCode(cursor.getInt(12));
                                upload.setVersionName(cursor.getString(13));
                                upload.setImageUri(cursor.getString(14));
                                upload.setFileName(cursor.getString(15));
                                upload.setScientificName(cursor.getString(16));
                                upload.setDiseaseNameEng(cursor.getString(17));
                                upload.setBuildConfig(cursor.getString(18));
                                // Indices 19 to 22 are the nullable integer columns (the three
                                // brazil values and the peat id), read as ints.
                                upload.setBrazilLoss(cursor.getInt(19));
                                upload.setBrazilSoy(cursor.getInt(20));
                                upload.setBrazilCorn(cursor.getInt(21));
                                upload.setPeatId(cursor.getInt(22));
                                uploads.add(upload);
                            } while (cursor.moveToNext());
                        }

                        // The cursor is closed once every row has been copied into objects and
                        // before the list is returned, so nothing is read from it afterwards.
                        cursor.close();
                        long fetchRuntime = System.currentTimeMillis() - startFetch;
                        Timber.d(uploads.size() + " uploads fetched from db in " + fetchRuntime + "ms");
                        return uploads;
                    }
                });
    }

    /**
     * A null where clause removes every row, and BriteDatabase then notifies getAll subscribers of
     * the change.
     */
    public static void dropContent(BriteDatabase db) {
        db.delete(TABLE_NAME, null, null);
    }

    /**
     * Deletes every upload and then inserts this one, so if the insert succeeds the table holds
     * exactly one row; the delete runs as a separate statement before the insert's transaction
     * starts.
     */
    public static void refreshContentWith(UploadMulti uploadMulti, BriteDatabase briteDatabase) {
        dropContent(briteDatabase);
        insert(uploadMulti, briteDatabase);
    }
}
