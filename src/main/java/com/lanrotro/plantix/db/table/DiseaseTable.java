/*
 * Stores disease records in table_disease and reads them back as Disease objects. List-valued
 * fields (months, hosts, tags, affected parts) are kept as JSON text through the Gson from
 * getGson. create and drop take a raw SQLiteDatabase and serve schema creation and migration.
 * insert, the queries and the content-replacement methods go through a BriteDatabase, so query
 * Observables re-emit when the table changes. Reads run DISEASE_SELECT_QUERY and turn each row
 * into a Disease in map by column position, so the select's column order and map's indices must
 * stay in step.
 */
package com.lanrotro.plantix.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrotro.plantix.db.util.DatabaseQueryExecutor;
import com.lanrotro.plantix.model.Disease;
import com.lanrotro.plantix.model.Host;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

public class DiseaseTable extends Table {

	//region Table name
    private static final String TABLE_NAME = "table_disease";
	//endregion

	//region Table fields
    public static final String DISEASE_MONTHS = "disease_months";
    public static final String DISEASE_SPREADRISK = "disease_spreadrisk";
    public static final String DISEASE_SYMPTOMS = "disease_symptoms";
    public static final String DISEASE_HOSTS = "disease_hosts";
    public static final String DISEASE_TRIGGER = "disease_trigger";
    public static final String DISEASE_SCIENTIFIC_NAME = "disease_scientific_name";
    public static final String DISEASE_CHEMICAL_TREATMENT = "disease_treatment";
    public static final String DISEASE_TAGS = "disease_tags";
    public static final String DISEASE_AFFECTED_PARTS = "disease_affected_parts";
    public static final String DISEASE_RELEVANCE = "disease_relevance";
    public static final String DISEASE_NAME_ENG = "disease_name_eng";
    public static final String DISEASE_NAME = "disease_name";
    public static final String DISEASE_ALTERNATE_TREATMENT = "disease_alternate_treatment";
    public static final String DISEASE_KLASSE_ENG = "disease_klasse_eng";
    public static final String DISEASE_KLASSE = "disease_klasse";
    public static final String DISEASE_BULLET_POINTS = "disease_bullet_points";
    public static final String DISEASE_PEAT_ID = "disease_peat_id";
    public static final String DISEASE_VERSION_NUMBER = "disease_version_number";
    public static final String DISEASE_AFFILIATE_LINK = "disease_affiliate_link";
    /**
     * Stored as 0 or 1: insert writes 1 for a translated disease, and map treats only 1 as true.
     */
    public static final String DISEASE_IS_TRANSLATED = "disease_is_translated";
	public static final String DISEASE_PREVENTIVE_MEASURES = "disease_preventive_measures";
	//endregion

    private static final String CREATE_QUERY =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    DISEASE_MONTHS + " TEXT NOT NULL, " +
                    DISEASE_SPREADRISK + " TEXT NOT NULL, " +
                    DISEASE_SYMPTOMS + " TEXT NOT NULL, " +
                    DISEASE_HOSTS + " TEXT NOT NULL, " +
                    DISEASE_TRIGGER + " TEXT NOT NULL, " +
                    DISEASE_SCIENTIFIC_NAME + " TEXT NOT NULL, " +
                    DISEASE_CHEMICAL_TREATMENT + " TEXT NOT NULL, " +
                    DISEASE_TAGS + " TEXT NOT NULL, " +
                    DISEASE_AFFECTED_PARTS + " TEXT NOT NULL, " +
                    DISEASE_RELEVANCE + " REAL NOT NULL, " +
                    DISEASE_NAME_ENG + " TEXT NOT NULL, " +
                    DISEASE_NAME + " TEXT NOT NULL, " +
                    DISEASE_ALTERNATE_TREATMENT + " TEXT NOT NULL, " +
                    DISEASE_KLASSE_ENG + " TEXT NOT NULL, " +
                    DISEASE_KLASSE + " TEXT NOT NULL, " +
                    DISEASE_BULLET_POINTS + " TEXT NOT NULL, " +
                    DISEASE_PEAT_ID + " INTEGER NOT NULL, " +
                    DISEASE_VERSION_NUMBER + " REAL NOT NULL, " +
                    DISEASE_AFFILIATE_LINK + " TEXT, " +
                    DISEASE_IS_TRANSLATED + " INTEGER DEFAULT 0, " +
	                DISEASE_PREVENTIVE_MEASURES + " TEXT NOT NULL" + ");";

    /**
     * Column order here, not the CREATE order, fixes the cursor indices used by map. Preventive
     * measures is index 19 and the translated flag is index 20, the reverse of their order in the
     * table definition. A new column must be appended here and read at the next index in map.
     */
    private static final String DISEASE_SELECT_QUERY = "SELECT " +
            DISEASE_MONTHS + "," +
            DISEASE_SPREADRISK + "," +
            DISEASE_SYMPTOMS + "," +
            DISEASE_HOSTS + "," +
            DISEASE_TRIGGER + "," +
            DISEASE_SCIENTIFIC_NAME + "," +
            DISEASE_CHEMICAL_TREATMENT + "," +
            DISEASE_TAGS + "," +
            DISEASE_AFFECTED_PARTS + "," +
            DISEASE_RELEVANCE + "," +
            DISEASE_NAME_ENG + "," +
            DISEASE_NAME + "," +
            DISEASE_ALTERNATE_TREATMENT + "," +
            DISEASE_KLASSE_ENG + "," +
            DISEASE_KLASSE + "," +
            DISEASE_BULLET_POINTS + "," +
            DISEASE_PEAT_ID + "," +
            DISEASE_VERSION_NUMBER + "," +
            DISEASE_AFFILIATE_LINK + "," +
	        DISEASE_PREVENTIVE_MEASURES + "," +
            DISEASE_IS_TRANSLATED + " FROM " + TABLE_NAME;

    /**
     * Holds the same text as DISEASE_SELECT_QUERY; getById appends its WHERE clause to it.
     */
    private static String DISEASE_QUERY_BY_ID = DISEASE_SELECT_QUERY;

    private DiseaseTable() {
    }

    /**
     * CREATE TABLE IF NOT EXISTS does nothing when table_disease already exists and leaves an old
     * layout in place. For that reason, the migrations drop the table before calling this when the
     * columns change.
     */
    public static void create(SQLiteDatabase database) {
        database.execSQL(CREATE_QUERY);
    }

    public static void drop(SQLiteDatabase db) {
        DatabaseQueryExecutor.drop(db, TABLE_NAME);
    }

    /**
     * Writes every disease as one row inside a single BriteDatabase transaction. The id column is
     * assigned by SQLite, not taken from the Disease. An empty list commits an empty transaction
     * and logs 0.
     */
    public static void insert(List<Disease> diseases, BriteDatabase db) {
        Gson gson = getGson();

        long start = System.currentTimeMillis();

        // sqlbrite holds back change notifications until the transaction ends, so getAll
        // subscribers see one emission for the whole batch rather than one per row.
        final BriteDatabase.Transaction transaction = db.newTransaction();
        try {

        for (Disease d : diseases) {
            ContentValues values = new ContentValues();
            // List fields are stored as JSON text, which map parses back with a matching
            // TypeToken.
            values.put(DISEASE_MONTHS, gson.toJson(d.getMonths()));
            values.put(DISEASE_SPREADRISK, d.getSpreadRisk());
            values.put(DISEASE_SYMPTOMS, d.getSymptoms());
            values.put(DISEASE_HOSTS, gson.toJson(d.getHosts()));
            values.put(DISEASE_TRIGGER, d.getTrigger());
            values.put(DISEASE_SCIENTIFIC_NAME, d.getScientificName());
            values.put(DISEASE_CHEMICAL_TREATMENT, d.getTreatment());
            values.put(DISEASE_TAGS, gson.toJson(d.getTags()));
            values.put(DISEASE_AFFECTED_PARTS, gson.toJson(d.getAffectedParts()));
            values.put(DISEASE_RELEVANCE, d.getRelevance());
            values.put(DISEASE_NAME_ENG, d.getDiseaseNameEn());
            values.put(DISEASE_NAME, d.getDiseaseName());
            values.put(DISEASE_ALTERNATE_TREATMENT, d.getAlternateTreatment());
            values.put(DISEASE_KLASSE_ENG, d.getKlasseEn());
            values.put(DISEASE_KLASSE, d.getKlasse());
            values.put(DISEASE_BULLET_POINTS, d.getBulletPoints());
            // getById filters on the peat id. The schema does not make it unique, so several rows
            // can share one value.
            values.put(DISEASE_PEAT_ID, d.getPeatId());
            values.put(DISEASE_VERSION_NUMBER, d.getVersionNumber());
            values.put(DISEASE_AFFILIATE_LINK, d.getAffiliateLink());
	        values.put(DISEASE_PREVENTIVE_MEASURES, d.getPreventiveMeasures());
	        values.put(DISEASE_IS_TRANSLATED, d.isTranslated() ? 1 : 0);
            db.insert(TABLE_NAME, values);
        }
        // Reached only if the loop finishes without an exception. Otherwise end() in finally runs
        // without this mark, and the whole batch is rolled back.
        transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        long time = System.currentTimeMillis() - start;
        Timber.d(diseases.size() + " diseases added to db in " + time + "ms");
    }

    /**
     * Returns an Observable that runs the select on subscription and again after each change to
     * table_disease made through the same BriteDatabase. Every emission is a new list, which is
     * empty when the table has no rows.
     */
    public static Observable<List<Disease>> getAll(BriteDatabase db) {
        return db.createQuery(TABLE_NAME, DISEASE_SELECT_QUERY).map((Func1<SqlBrite.Query, List<Disease>>) query -> {

            long start = System.currentTimeMillis();
            List<Disease> diseases = new ArrayList<>();

            // The select executes only here, inside the mapping of each emission, not when
            // createQuery is called.
            Cursor cursor = query.run();
            // moveToFirst returns false for an empty result, which skips the loop and leaves the
            // list empty.
            if (cursor.moveToFirst()) {
                do {
                    diseases.add(map(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();

            long time = System.currentTimeMillis() - start;
            Timber.d(diseases.size() + " diseases fetched from db in " + time + "ms");
            return diseases;
        });
    }

    /**
     * Works like getAll but keeps only rows whose peat id equals peatId. The result is a list
     * because that column is not unique, and it is empty when nothing matches.
     */
    public static Observable<List<Disease>> getById(BriteDatabase db, int peatId) {

        // For peatId 42 the query ends in WHERE disease_peat_id='42'. SQLite applies the column's
        // INTEGER affinity to the quoted literal, so it compares equal to the stored 42.
        String DISEASE_BY_ID_QUERY = DISEASE_QUERY_BY_ID + " WHERE " + DISEASE_PEAT_ID + "='" + peatId + "'";

        return db.createQuery(TABLE_NAME, DISEASE_BY_ID_QUERY).map((Func1<SqlBrite.Query, List<Disease>>) query -> {

                long start = System.currentTimeMillis();
                List<Disease> diseases = new ArrayList<>();
                Cursor cursor = query.run();
                if (cursor.moveToFirst()) {
                    do {
                        diseases.add(map(cursor));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            long time = System.currentTimeMillis() - start;
            Timber.d(diseases.size() + " diseases fetched from db in " + time + "ms");
            return diseases;
        });
    }

    /**
     * Builds a Disease from the cursor's current row by position, following DISEASE_SELECT_QUERY's
     * column order. It does not move the cursor.
     */
    private static Disease map(Cursor cursor) {
        Disease disease = new Disease();
        Gson gson = getGson();

        // The anonymous TypeToken subclass keeps the generic element type that erasure would drop,
        // so Gson yields a list of Integer.
        Type type = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        disease.setMonths((List<Integer>) gson.fromJson(cursor.getString(0), type));
        disease.setSpreadRisk(cursor.getString(1));
        disease.setSymptoms(cursor.getString(2));

        type = new TypeToken<ArrayList<Host>>() {
        }.getType();
        disease.setHosts((List<Host>) gson.fromJson(cursor.getString(3), type));
        disease.setTrigger(cursor.getString(4));
        disease.setScientificName(cursor.getString(5));
        disease.setTreatment(cursor.getString(6));

        type = new TypeToken<ArrayList<String>>() {
        }.getType();
        disease.setTags((List<String>) gson.fromJson(cursor.getString(7), type));
        type = new TypeToken<ArrayList<String>>() {
        }.getType();
        disease.setAffectedParts((List<String>) gson.fromJson(cursor.getString(8), type));

        disease.setRelevance(cursor.getFloat(9));
        disease.setDiseaseNameEn(cursor.getString(10));
        disease.setDiseaseName(cursor.getString(11));
        disease.setAlternateTreatment(cursor.getString(12));
        disease.setKlasseEn(cursor.getString(13));
        disease.setKlasse(cursor.getString(14));
        disease.setBulletPoints(cursor.getString(15));
        disease.setPeatId(cursor.getInt(16));
        disease.setVersionNumber(cursor.getFloat(17));
        // Affiliate link is the only nullable text column, so this can set null.
        disease.setAffiliateLink(cursor.getString(18));
	    disease.setPreventiveMeasures(cursor.getString(19));
	    // Any stored value other than 1 reads as not translated.
	    disease.setTranslated(cursor.getInt(20) == 1);
        return disease;
    }

    /**
     * A null where clause matches every row, so all rows go while the table and its layout stay.
     */
    public static void dropContent(BriteDatabase db) {
        db.delete(TABLE_NAME, null, null);
    }

    /**
     * The delete runs on its own, before insert opens its transaction. getAll subscribers can
     * therefore get an emission with an empty list and then another with the new rows.
     */
    public static void refreshContentWith(List<Disease> diseases, BriteDatabase briteDatabase) {
        dropContent(briteDatabase);
        insert(diseases, briteDatabase);
    }
}
