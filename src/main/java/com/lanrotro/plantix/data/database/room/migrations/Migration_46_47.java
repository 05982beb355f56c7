/*
 * Moves the schema from version 46 to 47 by asking PlantixAuth.addColumnIfNotExists for an INTEGER
 * column optical_match on probability_result, passing true and "0" as its last two arguments.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;

@Keep
public final class Migration_46_47 extends Migration {

    public Migration_46_47() {
        super(46, 47);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        PlantixAuth.addColumnIfNotExists(database, "probability_result", "optical_match", "INTEGER", true, "0");
    }
}
