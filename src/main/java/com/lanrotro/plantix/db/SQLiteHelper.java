/*
 * Creates and migrates the app's local SQLite database through Android's SQLiteOpenHelper. The
 * framework runs these callbacks when it opens the database file: onCreate builds five tables
 * through each table class's create method, and onUpgrade steps through a switch keyed on the
 * stored schema version. Migration steps also rewrite the app's shared preferences. They zero the
 * stored disease and info version numbers when those tables are rebuilt, and they convert the
 * saved country code through mergeLanguageCode.
 */
package com.lanrotro.plantix.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.db.table.DiseaseTable;
import com.lanrotro.plantix.db.table.InfoCardTable;
import com.lanrotro.plantix.db.table.LanguageTable;
import com.lanrotro.plantix.db.table.UploadTable;
import com.lanrotro.plantix.db.table.UploadedTable;
import com.lanrotro.plantix.db.util.DatabaseQueryExecutor;
import com.lanrotro.plantix.forum.log.PLogger;

public class SQLiteHelper extends SQLiteOpenHelper {

    private static final PLogger LOG = PLogger.forClass(SQLiteHelper.class);

    private static final String DATABASE_NAME = "gartenbank.db";
    /**
     * Raising this makes the framework call onUpgrade with the stored version as oldVersion. The
     * switch has cases for old versions 1 to 8, so a bump to 10 needs a case 9 placed after case 8
     * to keep the fall-through chain intact.
     */
    private static final int DATABASE_VERSION = 9;

    public SQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override public void onCreate(SQLiteDatabase database) {
        DiseaseTable.create(database);
        InfoCardTable.create(database);
        UploadTable.create(database);
        UploadedTable.create(database);
        LanguageTable.create(database);
    }

    @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Cases from 2 on fall through so every later migration step is applied as well.
        switch (oldVersion) {
            // A version 1 database is rebuilt. The listed tables are dropped, both stored version
            // numbers are zeroed, and onCreate recreates the tables at the current layout. The
            // break then ends the switch, so none of the later steps run.
            case 1:
                DiseaseTable.drop(db);
                DatabaseQueryExecutor.drop(db, "table_country");
                InfoCardTable.drop(db);
                UploadTable.drop(db);
                App.get().getPreferences().edit().putFloat("version_disease", 0f).apply();
                App.get().getPreferences().edit().putFloat("version_info", 0f).apply();
                onCreate(db);
                break;
            case 2:
                LOG.i("Update to 2");
                DiseaseTable.drop(db);
                App.get().getPreferences().edit().putFloat("version_disease", 0f).apply();
                DiseaseTable.create(db);
            case 3:
                LOG.i("Update to 3");
                UploadedTable.create(db);
            case 4:
                LOG.i("Update to 4");
                // Each of the three INTEGER columns is added with default -1, which rows already
                // in table_upload take on.
                DatabaseQueryExecutor.addColumnIfNotExists(db, "table_upload", "upload_brazil_loss", "INTEGER", "-1");
                DatabaseQueryExecutor.addColumnIfNotExists(db, "table_upload", "upload_brazil_soy", "INTEGER", "-1");
                DatabaseQueryExecutor.addColumnIfNotExists(db, "table_upload", "upload_brazil_corn", "INTEGER", "-1");
            case 5:
                LOG.i("Update to 5");
                DatabaseQueryExecutor.drop(db, "table_country");
                LanguageTable.create(db);
            case 6:
                LOG.i("Update to 6");
                DiseaseTable.drop(db);
                DiseaseTable.create(db);
                // The int 0 widens to 0f, the same value the other branches store.
                App.get().getPreferences().edit().putFloat("version_disease", 0).apply();
            case 7:
                LOG.i("Update to 7");
                SharedPreferences sp = App.get().getPreferences();
                // A missing key yields the default "", so the empty branch covers both an absent
                // and an empty country. A stored "TUN" becomes "tun" here and is handed to
                // mergeLanguageCode.
                String countryIso = sp.getString("country_selected", "").toLowerCase();
                // With no usable country, both the country and the onboarding-done flags are
                // removed.
                if (countryIso.isEmpty()) {
                    if (sp.contains("country_selected")) {
                        sp.edit().remove("country_selected").apply();
                    }
                    if (sp.contains("PREF_BOARDING_DONE")) {
                        sp.edit().remove("PREF_BOARDING_DONE").apply();
                    }
                } else {
                    mergeLanguageCode("country_selected", "PREF_BOARDING_DONE", countryIso);
                }
            case 8:
                LOG.i("Update to 8");
                DatabaseQueryExecutor.addColumnIfNotExists(db, "table_uploaded", "uploaded_delete_after", "INTEGER", "0");
        }
        // Logs the constant target version rather than newVersion.
        LOG.i("Updated to " + DATABASE_VERSION);
    }

    /**
     * @param countryIso lowercase country code of the old format, e.g. "de", "tun", "ea"
     */
    private void mergeLanguageCode(String oldCountryPreferenceName, String oldBoardingPreferenceName, String countryIso) {
        SharedPreferences sp = App.get().getPreferences();

        // Maps an old lowercase code to an uppercase code under "country_selected"; for example,
        // "ind" is rewritten as "IN". Any code not listed stays as stored.
        switch (countryIso) {
            case "tun":
                LOG.i("Merge " + countryIso);
                sp.edit().putString("country_selected", "TN").apply();
                break;
            case "de":
                LOG.i("Merge " + countryIso);
                sp.edit().putString("country_selected", "DE").apply();
                break;
            case "ind":
                LOG.i("Merge " + countryIso);
                sp.edit().putString("country_selected", "IN").apply();
                break;
            case "rus":
                LOG.i("Merge " + countryIso);
                sp.edit().putString("country_selected", "RU").apply();
                break;
            // These three codes get no replacement; instead, both named preferences are deleted.
            case "sca":
            case "ea":
            case "mum":
                LOG.i("Reset boarding for: " + countryIso);
                if (sp.contains(oldCountryPreferenceName)) {
                    sp.edit().remove(oldCountryPreferenceName).apply();
                }
                if (sp.contains(oldBoardingPreferenceName)) {
                    sp.edit().remove(oldBoardingPreferenceName).apply();
                }
                break;
            default:
                LOG.i("No need for country code adjustment.");
        }
    }
}
