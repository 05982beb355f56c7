/*
 * Moves the schema from version 47 to 48 by handing the gather_image table to
 * PlantixAuth.dropTable; none of its rows are copied anywhere first.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;

@Keep
public final class Migration_47_48 extends Migration {

    public Migration_47_48() {
        super(47, 48);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        PlantixAuth.dropTable(database, "gather_image");
    }
}
