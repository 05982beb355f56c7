/*
 * Upgrades the database from schema 10 to 11 by adding eight result and user-choice columns to
 * table_uploaded through PlantixAuth.addColumnIfNotExists. Room calls migrate once when it opens a
 * version-10 database for a version-11 schema, then checks the result against the schema it
 * expects.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;

public final class Migration_10_11 extends Migration {

    public Migration_10_11() {
        super(10, 11);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        PlantixAuth.addColumnIfNotExists(db, "table_uploaded", "net_result_disease", "TEXT", false, "");
        PlantixAuth.addColumnIfNotExists(db, "table_uploaded", "net_result_object", "TEXT", false, "");
        PlantixAuth.addColumnIfNotExists(db, "table_uploaded", "net_result_env", "TEXT", false, "");
        PlantixAuth.addColumnIfNotExists(db, "table_uploaded", "net_result_plant", "TEXT", false, "");
        // Both INTEGER columns here, this one and userDefinedDiseaseId, pass "-1" as the last
        // argument, unlike the TEXT columns.
        PlantixAuth.addColumnIfNotExists(db, "table_uploaded", "userDefinedResultStateId",
                "INTEGER", false, "-1");
        PlantixAuth.addColumnIfNotExists(db, "table_uploaded", "userDefinedCropKey", "TEXT", false, "");
        PlantixAuth.addColumnIfNotExists(db, "table_uploaded", "userDefinedDiseaseId",
                "INTEGER", false, "-1");
        PlantixAuth.addColumnIfNotExists(db, "table_uploaded", "relatedForumPostKey", "TEXT", false, "");
    }

}
