/*
 * For every image in diagnosis state 3, makes sure the detected pathogen also appears among that
 * image's `diagnosis_pathogen` rows. The query selects images whose detected id is missing from
 * their own pathogen rows. For each one, a row is appended with empty image URLs and `is_matching`
 * set to 0.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_65_66 extends Migration {

    public Migration_65_66() {
        super(65, 66);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        try (Cursor resolvedDiagnosis = database.query(
                "SELECT di.image_id, di.detected_pathogen_id "
                        + "FROM diagnosis_image AS di "
                        + "WHERE di.diagnosis_state == 3 "
                        + "AND di.detected_pathogen_id NOT IN ("
                            + "SELECT dp.pathogen_id "
                            + "FROM diagnosis_pathogen AS dp "
                            + "WHERE dp.image_id == di.image_id"
                        + ")")
        ) {
            if (resolvedDiagnosis != null) {
                while (resolvedDiagnosis.moveToNext()) {
                    String diagnosisId = resolvedDiagnosis.getString(0);
                    int detectedPathogenId = resolvedDiagnosis.getInt(1);
                    String insertPathogen = "INSERT INTO diagnosis_pathogen(" +
                            "image_id, pathogen_id, `order`, optical_matching_image_urls, is_matching" +
                        ") VALUES" +
                            "(?" +
                            ", ?" +
                            ", (SELECT count(*) FROM diagnosis_pathogen WHERE image_id = ?)" +
                            ",'',0" +
                        ");";
                    database.execSQL(insertPathogen, new Object[]{diagnosisId, detectedPathogenId, diagnosisId});
                }
            }
        }
    }
}
