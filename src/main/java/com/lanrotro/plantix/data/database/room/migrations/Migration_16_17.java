/*
 * Migrates version 16 to 17 by adding origin_obj_name to image_additional_info and for_variety to
 * diagnosis_image.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;

public final class Migration_16_17 extends Migration {

    public Migration_16_17() {
        super(16, 17);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // This call uses the four-argument form, with no flag or trailing value, unlike the
        // diagnosis_image call below.
        PlantixAuth.addColumnIfNotExists(db, "image_additional_info", "origin_obj_name",
                "TEXT");
        PlantixAuth.addColumnIfNotExists(db, "diagnosis_image", "for_variety",
                "TEXT", false, "");
    }

}
