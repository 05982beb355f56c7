/*
 * Moves the schema from 54 to 55 by removing the crop cycle and advisory teaser tables and
 * creating crop_advisory_event, crop_advisory_stage and crop_advisory_preventive_pathogen, all
 * tied to focus_crop. When foreign key enforcement is on, deleting a focus_crop row removes its
 * events and stages, and deleting an event removes its preventive pathogens. The unique event
 * index includes the nullable identifier, and SQLite treats NULLs in a unique index as distinct,
 * so events with a NULL identifier never collide. It also adds two columns through PlantixAuth and
 * indexes fertilizer_id in the fertilizer_scheduled and fertilizer_seasonal tables from
 * Migration_53_54, which speeds the child lookups SQLite makes when a fertilizer row is updated or
 * deleted.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;

@Keep
public class Migration_54_55 extends Migration {

    public Migration_54_55() {
        super(54, 55);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        PlantixAuth.addColumnIfNotExists(database, "feedforward_net_result", "cause", "TEXT");

        // These seven tables are dropped and none is recreated, so their rows are lost here. That
        // includes the crop_cycle sowing dates Migration_51_52 read.
        PlantixAuth.dropTable(database, "crop_cycle_cultivation_type");
        PlantixAuth.dropTable(database, "available_crop_cycle_cultivation_type");
        PlantixAuth.dropTable(database, "crop_cycle");
        PlantixAuth.dropTable(database, "crop_cycle_stage");
        PlantixAuth.dropTable(database, "crop_cycle_event");
        PlantixAuth.dropTable(database, "available_crop_cycle");
        PlantixAuth.dropTable(database, "advisory_teaser_event");

        // Databases that went through Migration_51_52 already have crop_advisory_uid, because its
        // CREATE of focus_crop declares it. The if-not-exists helper keeps this step from failing
        // on them.
        PlantixAuth.addColumnIfNotExists(database, "focus_crop", "crop_advisory_uid", "TEXT");

        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `crop_advisory_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` INTEGER NOT NULL, `focus_crop_key` TEXT NOT NULL, `identifier` TEXT, `title` TEXT, `nutshell` TEXT, `description` TEXT, `start_day` INTEGER NOT NULL, `end_day` INTEGER NOT NULL, `prevent_pathogens` TEXT, `event_type` TEXT, `event_category` TEXT, `image_captions` TEXT, `image_names` TEXT, `user_rating` INTEGER NOT NULL, `synced_at` INTEGER NOT NULL, FOREIGN KEY(`focus_crop_key`) REFERENCES `focus_crop`(`crop_key`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_crop_advisory_event_focus_crop_key_identifier_server_id` ON `crop_advisory_event` (`focus_crop_key`, `identifier`, `server_id`)");

        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `crop_advisory_stage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `focus_crop_key` TEXT NOT NULL, `duration` INTEGER NOT NULL, `name` TEXT NOT NULL, FOREIGN KEY(`focus_crop_key`) REFERENCES `focus_crop`(`crop_key`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_crop_advisory_stage_focus_crop_key_name` ON `crop_advisory_stage` (`focus_crop_key`, `name`)");
        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `crop_advisory_preventive_pathogen` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crop_key` TEXT NOT NULL, `event_id` INTEGER NOT NULL, `pathogen_id` INTEGER NOT NULL, `default_image` TEXT NOT NULL, `synced_at` INTEGER NOT NULL, FOREIGN KEY(`event_id`) REFERENCES `crop_advisory_event`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_crop_advisory_preventive_pathogen_event_id_crop_key_pathogen_id` ON `crop_advisory_preventive_pathogen` (`event_id`, `crop_key`, `pathogen_id`)");

        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE INDEX IF NOT EXISTS `index_fertilizer_scheduled_fertilizer_id` ON `fertilizer_scheduled` (`fertilizer_id`)");
        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE INDEX IF NOT EXISTS `index_fertilizer_seasonal_fertilizer_id` ON `fertilizer_seasonal` (`fertilizer_id`)");
    }
}
