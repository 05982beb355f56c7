/*
 * Moves the schema from 57 to 58 by asking PlantixAuth to add a TEXT reference_images column to
 * probability_result, using the four-argument overload without the true and "0" arguments.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;

@Keep
public class Migration_57_58 extends Migration {

    public Migration_57_58() {
        super(57, 58);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        PlantixAuth.addColumnIfNotExists(database, "probability_result", "reference_images", "TEXT");
    }
}
