/*
 * Moves the Room schema from 62 to 63 by removing the crop_advisory_teaser_event table together
 * with its index on host_id, identifier and server_id, leaving other tables untouched.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;

public class Migration_62_63 extends Migration {

    public Migration_62_63() {
        super(62, 63);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // Drop obsolete crop_advisory_teaser_event table
        PlantixAuth.dropTable(database, "crop_advisory_teaser_event");
        PlantixAuth.dropIndex(database, "index_crop_advisory_teaser_event_host_id_identifier_server_id");
    }
}
