/*
 * Keeps the list of app languages in one SQLite table and reads it back as Language objects.
 * create and drop manage the schema on a plain SQLiteDatabase. insert and refreshContentWith write
 * through a BriteDatabase in one transaction, and getAll gives an Observable that re-runs its
 * query when SqlBrite reports the table changed. forIso looks up a single row by ISO code. The
 * varieties list is stored as a JSON string using the Gson shared from Table, and map reads
 * columns by position, so it depends on the column order of LANGUAGE_SELECT_QUERY.
 */
package com.lanrotro.plantix.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrotro.plantix.db.util.DatabaseQueryExecutor;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.model.Language;
import com.lanrotro.plantix.util.BuildFlavor;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

public class LanguageTable extends Table {

    public static final String LANGUAGE_VARIETIES = "language_varieties";
    public static final String LANGUAGE_LOCAL_NAME = "language_local_name";
    public static final String LANGUAGE_ISO_CODE = "language_iso_code";
    public static final String LANGUAGE_API_URL = "language_api_url";
    public static final String LANGUAGE_INFO_VERSION = "language_info_version";
    public static final String LANGUAGE_DISEASE_VERSION = "language_disease_version";
    public static final String TABLE_NAME = "table_language";

    /**
     * The column order here fixes the cursor indices 0 to 5 that map reads, so adding or
     * reordering a column means changing map too; the id column is not selected.
     */
    private static final String LANGUAGE_SELECT_QUERY = "SELECT "
            + LANGUAGE_VARIETIES + ","
            + LANGUAGE_LOCAL_NAME + ","
            + LANGUAGE_ISO_CODE + ","
            + LANGUAGE_API_URL + ","
            + LANGUAGE_INFO_VERSION + ","
            + LANGUAGE_DISEASE_VERSION
            + " FROM " + TABLE_NAME;

    public static final String DEFAULT_LANG = "mum";

    private LanguageTable() {
    }

    /**
     * An INTEGER PRIMARY KEY column aliases the SQLite rowid, so inserts that leave id out get one
     * assigned; both version columns are REAL and are read back with getFloat.
     */
    private static final String CREATE_QUERY = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COMMON_ID + " INTEGER PRIMARY KEY, "
            + LANGUAGE_VARIETIES + " TEXT NOT NULL, "
            + LANGUAGE_LOCAL_NAME + " TEXT NOT NULL, "
            + LANGUAGE_ISO_CODE + " TEXT NOT NULL, "
            + LANGUAGE_API_URL + " TEXT NOT NULL, "
            + LANGUAGE_INFO_VERSION + " REAL NOT NULL, "
            + LANGUAGE_DISEASE_VERSION + " REAL NOT NULL"
            + ");";

    public static void create(SQLiteDatabase db) {
        db.execSQL(CREATE_QUERY);
    }

    public static void drop(SQLiteDatabase db) {
        DatabaseQueryExecutor.drop(db, TABLE_NAME);
    }

    /**
     * All rows go in under one transaction: if any put or insert throws, markSuccessful is skipped
     * and end() rolls back every row already written in this call.
     */
    public static void insert(List<Language> languageList, BriteDatabase db) {
        Gson gson = getGson();
        long startInsert = System.currentTimeMillis();
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
        for (Language l : languageList) {
            ContentValues values = new ContentValues();
            values.put(LANGUAGE_VARIETIES, gson.toJson(l.getVarieties()));
            values.put(LANGUAGE_LOCAL_NAME, l.getNameLocal());
            values.put(LANGUAGE_ISO_CODE, l.getIsoCode());
            values.put(LANGUAGE_API_URL, l.getApiUrl());
            values.put(LANGUAGE_INFO_VERSION, l.getVersionInfo());
            values.put(LANGUAGE_DISEASE_VERSION, l.getVersionDisease());

            // The default language is only stored outside of production builds
            if (l.getIsoCode().equals("mum")) {
                // The literal above has the same value as DEFAULT_LANG; a language with that code
                // is skipped in production builds and inserted in all others.
                if (!BuildFlavor.PRODUCTION.isCurrent()) {
                    db.insert(TABLE_NAME, values);
                }
            } else {
                db.insert(TABLE_NAME, values);
            }
        }
        transaction.markSuccessful();
        } finally {
            transaction.end();
        }
        long insertRuntime = System.currentTimeMillis() - startInsert;
        // The count logged is the size of the input list, not the number of rows written, so with
        // 5 languages including the default one, a production build logs 5 while storing 4.
        Timber.d(languageList.size() + " countries added to db in " + insertRuntime + "ms");
    }

    /**
     * Each emission runs the query again and maps every row into a new list, so subscribers get a
     * full snapshot each time rather than only the changes.
     */
    public static Observable<List<Language>> getAll(BriteDatabase db) {
        return db.createQuery(TABLE_NAME, LANGUAGE_SELECT_QUERY)
                .map(new Func1<SqlBrite.Query, List<Language>>() {
                    @Override
                    public List<Language> call(SqlBrite.Query query) {
                        long startFetch = System.currentTimeMillis();
                        List<Language> languages = new ArrayList<>();
                        Cursor cursor = query.run();
                        if (cursor == null) {
                            // A null cursor is reported and the empty list is still returned, so
                            // subscribers get an empty result instead of an error.
                            FirebaseException.printAndReport(new IllegalStateException("Null cursor created!"));
                        } else {
                            if (cursor.moveToFirst()) {
                                do {
                                    languages.add(map(cursor));
                                } while (cursor.moveToNext());
                            }
                            // The cursor is closed only after every row has been copied into
                            // objects, since map reads from its current position.
                            cursor.close();
                            long fetchRuntime = System.currentTimeMillis() - startFetch;
                            Timber.d(languages.size() + " languages fetched from db in " + fetchRuntime + "ms");
                        }

                        return languages;
                    }
                });
    }

    /**
     * The anonymous TypeToken subclass keeps the generic type ArrayList<String>, so Gson turns the
     * JSON in column 0 back into a list of strings and not raw objects.
     */
    @NonNull
    private static Language map(Cursor cursor) {
        Language language = new Language();
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        language.setVarieties(getGson().fromJson(cursor.getString(0), listType));
        language.setNameLocal(cursor.getString(1));
        language.setIsoCode(cursor.getString(2));
        language.setApiUrl(cursor.getString(3));
        language.setVersionInfo(cursor.getFloat(4));
        language.setVersionDisease(cursor.getFloat(5));
        return language;
    }

    public static void dropContent(BriteDatabase db) {
        // A null where clause deletes every row, and BriteDatabase then notifies getAll
        // subscribers of the change.
        db.delete(TABLE_NAME, null, null);
    }

    /**
     * Deletes every row first and only then inserts the new list, so the table ends up holding
     * just this list, minus any row insert skips.
     */
    public static void refreshContentWith(List<Language> languageList, BriteDatabase briteDatabase) {
        dropContent(briteDatabase);
        insert(languageList, briteDatabase);
    }

    /**
     * Returns the first matching row, or null when nothing matches or the cursor is null;
     * String.valueOf turns a null code into the text "null", which is then matched as a literal
     * value.
     */
    public static Language forIso(SQLiteDatabase db, String lang) {
        Cursor cursor = db.rawQuery(LANGUAGE_SELECT_QUERY + " WHERE " + LANGUAGE_ISO_CODE + " = ?",
                new String[]{String.valueOf(lang)});
        Language mappedFromDb = null;
        if (cursor == null) {
            FirebaseException.printAndReport(new IllegalStateException("Null cursor created!"));
        } else {
            if (cursor.moveToFirst()) {
                mappedFromDb = map(cursor);
            }
            cursor.close();
        }
        return mappedFromDb;
    }
}
