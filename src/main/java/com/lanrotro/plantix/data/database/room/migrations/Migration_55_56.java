/*
 * Moves the schema from 55 to 56 by asking PlantixAuth for an INTEGER is_selected column on
 * focus_crop with the arguments true and "0". Migration_51_52 already creates focus_crop with this
 * column, which is why the if-not-exists call is used.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;

@Keep
public class Migration_55_56 extends Migration {

    public Migration_55_56() {
        super(55, 56);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        PlantixAuth.addColumnIfNotExists(database, "focus_crop", "is_selected", "INTEGER", true, "0");
    }
}
