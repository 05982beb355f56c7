/*
 * Adds the deep_link table for the 37 to 38 step. link may be null, while type, done and
 * created_at are NOT NULL INTEGER columns that every insert must supply.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration_37_38 extends Migration {

    public Migration_37_38() {
        super(37, 38);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `deep_link` "
                + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                + "`link` TEXT, `type` INTEGER NOT NULL, `done` INTEGER NOT NULL, "
                + "`created_at` INTEGER NOT NULL)");
    }

}
