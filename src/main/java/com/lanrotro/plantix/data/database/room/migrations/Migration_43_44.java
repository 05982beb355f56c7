/*
 * Adds is_placeholder to post_image and comment_image for the 43 to 44 step. post_image as created
 * in Migration_31_32 already has this column, while comment_image does not.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;

public final class Migration_43_44 extends Migration {

    public Migration_43_44() {
        super(43, 44);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        PlantixAuth.addColumnIfNotExists(db, "post_image", "is_placeholder",
                "INTEGER", true, "0");
        PlantixAuth.addColumnIfNotExists(db, "comment_image", "is_placeholder",
                "INTEGER", true, "0");
    }

}
