/*
 * Stores info cards in table_info_card and reads them back as InfoCard objects, keeping each
 * card's sub infos as JSON in the info_sub_level column. It follows the same pattern as the
 * disease table. create and drop act on a raw SQLiteDatabase for schema setup and migration, and
 * insert writes a batch in one BriteDatabase transaction. getAll returns an Observable that
 * re-runs the select whenever the table changes, and refreshContentWith deletes all rows before
 * inserting the new batch.
 */
package com.lanrotro.plantix.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrotro.plantix.db.util.DatabaseQueryExecutor;
import com.lanrotro.plantix.model.InfoCard;
import com.lanrotro.plantix.model.SubInfo;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

public class InfoCardTable extends Table {

    private static final String TABLE_NAME = "table_info_card";

    public static final String INFO_TITLE = "info_title";
    public static final String INFO_URL = "info_url";
    public static final String INFO_SUB_HEADING = "info_sub_heading";
    public static final String INFO_CONTENT = "info_content";
    public static final String INFO_VERSION_NUMBER = "info_version_number";
    public static final String INFO_SUB_LEVEL = "info_sub_level";

    /**
     * id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the rowid and insert leaves
     * it to SQLite. Content and sub level are the two nullable columns.
     */
    private static final String CREATE_QUERY =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
                    "id INTEGER PRIMARY KEY, " +
                    INFO_TITLE + " TEXT NOT NULL, " +
                    INFO_URL + " TEXT NOT NULL, " +
                    INFO_SUB_HEADING + " TEXT NOT NULL, " +
                    INFO_CONTENT + " TEXT, " +
                    INFO_VERSION_NUMBER + " REAL NOT NULL, " +
                    INFO_SUB_LEVEL + " TEXT" + ");";


    /**
     * getAll reads columns by position in this order: title 0, url 1, sub heading 2, content 3,
     * version number 4, sub level 5.
     */
    private static final String INFO_SELECT_QUERY = "SELECT " +
            INFO_TITLE + "," +
            INFO_URL + "," +
            INFO_SUB_HEADING + "," +
            INFO_CONTENT + "," +
            INFO_VERSION_NUMBER + "," +
            INFO_SUB_LEVEL +
            " FROM " + TABLE_NAME;

    private InfoCardTable() {}

    /**
     * All cards go in one transaction. An exception part-way rolls back the whole batch, and
     * subscribers get a single notification when the transaction ends.
     */
    public static void insert(List<InfoCard> infoCards, BriteDatabase db) {
        Gson gson = getGson();

        long start = System.currentTimeMillis();
        final BriteDatabase.Transaction transaction = db.newTransaction();
        try {

        for (InfoCard i : infoCards) {
            ContentValues values = new ContentValues();
            values.put(INFO_TITLE, i.getTitle());
            values.put(INFO_URL, i.getUrl());
            values.put(INFO_SUB_HEADING, i.getSubHeading());
            values.put(INFO_CONTENT, i.getContent());
            values.put(INFO_VERSION_NUMBER, i.getVersionNumber());
            // Gson writes a null sub info list as the text null, which getAll reads back as null
            // rather than as an empty list.
            values.put(INFO_SUB_LEVEL, gson.toJson(i.getSubInfos()));

            db.insert(TABLE_NAME, values);
        }
        transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        long time = System.currentTimeMillis() - start;
        Timber.d(infoCards.size() + " infoCards added to db in " + time + "ms");
    }

    public static Observable<List<InfoCard>> getAll(BriteDatabase db) {
        // One Gson instance is taken when getAll is called and is reused for every emission and
        // row.
        final Gson gson = getGson();
        return db.createQuery(TABLE_NAME, INFO_SELECT_QUERY).map((Func1<SqlBrite.Query, List<InfoCard>>) query -> {

            long start = System.currentTimeMillis();
            List<InfoCard> infoCards = new ArrayList<>();
            Cursor cursor = query.run();
            if (cursor.moveToFirst()) {
                do {
                    InfoCard infoCard = new InfoCard();
                    infoCard.setTitle(cursor.getString(0));
                    infoCard.setUrl(cursor.getString(1));
                    infoCard.setSubHeading(cursor.getString(2));
                    infoCard.setContent(cursor.getString(3));
                    // The TypeToken keeps the SubInfo element type through erasure, so the parsed
                    // list holds SubInfo objects.
                    Type type = new TypeToken<ArrayList<SubInfo>>() {
                    }.getType();
                    infoCard.setVersionNumber(cursor.getFloat(4));
                    infoCard.setSubInfos((List<SubInfo>) gson.fromJson(cursor.getString(5), type));
                    infoCards.add(infoCard);
                } while (cursor.moveToNext());
            }
            cursor.close();
            long time = System.currentTimeMillis() - start;
            Timber.d(infoCards.size() + " infoCards fetched from db in " + time + "ms");
            return infoCards;
        });
    }

    /**
     * Removes every row but keeps the table.
     */
    public static void dropContent(BriteDatabase db) {
        db.delete(TABLE_NAME, null, null);
    }

    /**
     * The delete happens before and outside insert's transaction, so subscribers can see an empty
     * list before the new cards arrive.
     */
    public static void refreshContentWith(List<InfoCard> infoCards, BriteDatabase briteDatabase) {
        dropContent(briteDatabase);
        insert(infoCards, briteDatabase);
    }

    /**
     * IF NOT EXISTS leaves an existing table untouched, which is why the version 1 migration drops
     * this table before onCreate rebuilds it.
     */
    public static void create(SQLiteDatabase database) {
        database.execSQL(CREATE_QUERY);
    }

    public static void drop(SQLiteDatabase db) {
        DatabaseQueryExecutor.drop(db, TABLE_NAME);
    }
}
