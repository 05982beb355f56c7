/*
 * Removes the crop cycle monitoring image and health check tables for the 45 to 46 step, then
 * drops two indexes named after crop_cycle_health_check columns. Nothing is created in their
 * place.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;

public final class Migration_45_46 extends Migration {

    public Migration_45_46() {
        super(45, 46);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        PlantixAuth.dropTable(db, "crop_cycle_monitoring_image");
        PlantixAuth.dropTable(db, "crop_cycle_health_check");
        PlantixAuth.dropIndex(db, "index_crop_cycle_health_check_crop_cycle_id");
        PlantixAuth.dropIndex(db, "index_crop_cycle_health_check_diagnosis_image_id");
    }

}
