/*
 * Moves the schema from 53 to 54 by replacing the old NPK and recipe tables with a fertilizer
 * scheduling model and resetting one preference. Nine listed tables are dropped without copying
 * their rows. Then fertilizer, fertilizer_scheme, fertilizer_scheduled, scheduled_input,
 * fertilizer_seasonal and selected_crop_npk are created with their indexes. When SQLite foreign
 * key enforcement is on, deleting a focus_crop row removes its selected_crop_npk row, that row's
 * schemes, their weekly inputs and seasonal amounts, and the inputs' scheduled amounts.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;

@Keep
public class Migration_53_54 extends Migration {

    /**
     * Opened in the constructor rather than in migrate, from the same GartenBank file that
     * Migration_51_52 reads.
     */
    @NonNull
    public final SharedPreferences preferences;

    public Migration_53_54(@NonNull Context context) {
        super(53, 54);
        preferences = context.getSharedPreferences("GartenBank", Context.MODE_PRIVATE);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {

        // Every one of these tables is dropped in array order before any CREATE, and none of them
        // is recreated here.
        String[] deprecatedTableNames = {
                "npk_combination",
                "npk_recipe",
                "recipe_ingredient",
                "ingredient",
                "focus_crop_fertilizer_recipe",
                "crop_cycle_nutrients",
                "fertilizer_combo",
                "crop_cycle_to_fertilizer_combo",
                "crop_cycle_fertilizer_recipe"
        };

        // Some CREATE statements below refer to tables created later in the list, such as
        // fertilizer_scheme referring to selected_crop_npk. SQLite accepts this because a foreign
        // key target is checked only when rows are written. A fertilizer that is still used by a
        // scheduled or seasonal amount cannot be deleted (RESTRICT), while changing its id
        // cascades into those rows. The unique indexes allow one input per scheme and week, and
        // one amount per input or scheme and fertilizer.
        for(String tableName : deprecatedTableNames) {
            PlantixAuth.dropTable(database, tableName);
        }

        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `fertilizer` (`id` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `fertilizer_scheme` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `selected` INTEGER NOT NULL, `unit` TEXT, `crop_key` TEXT, FOREIGN KEY(`crop_key`) REFERENCES `selected_crop_npk`(`crop_key`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE INDEX IF NOT EXISTS `index_fertilizer_scheme_crop_key` ON `fertilizer_scheme` (`crop_key`)");
        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `fertilizer_scheduled` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `input_id` INTEGER NOT NULL, `fertilizer_id` TEXT, `amount` REAL NOT NULL, FOREIGN KEY(`input_id`) REFERENCES `scheduled_input`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`fertilizer_id`) REFERENCES `fertilizer`(`id`) ON UPDATE CASCADE ON DELETE RESTRICT)");
        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fertilizer_scheduled_input_id_fertilizer_id` ON `fertilizer_scheduled` (`input_id`, `fertilizer_id`)");
        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `scheduled_input` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scheme_id` INTEGER NOT NULL, `week` INTEGER NOT NULL, FOREIGN KEY(`scheme_id`) REFERENCES `fertilizer_scheme`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_scheduled_input_scheme_id_week` ON `scheduled_input` (`scheme_id`, `week`)");
        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `fertilizer_seasonal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scheme_id` INTEGER NOT NULL, `fertilizer_id` TEXT, `amount` REAL NOT NULL, FOREIGN KEY(`scheme_id`) REFERENCES `fertilizer_scheme`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`fertilizer_id`) REFERENCES `fertilizer`(`id`) ON UPDATE CASCADE ON DELETE RESTRICT )");
        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fertilizer_seasonal_scheme_id_fertilizer_id` ON `fertilizer_seasonal` (`scheme_id`, `fertilizer_id`)");
        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `selected_crop_npk` (`crop_key` TEXT NOT NULL, `nitrogen_value` INTEGER NOT NULL, `phosphorus_value` INTEGER NOT NULL, `potassium_value` INTEGER NOT NULL, PRIMARY KEY(`crop_key`), FOREIGN KEY(`crop_key`) REFERENCES `focus_crop`(`crop_key`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        ((FrameworkSQLiteDatabase) database).mDelegate.execSQL("CREATE INDEX IF NOT EXISTS `index_selected_crop_npk_crop_key` ON `selected_crop_npk` (`crop_key`)");

        // Stores 0 under this key whatever value was there before. apply() commits asynchronously
        // and apart from the SQL statements above.
        preferences.edit()
                .putInt("up_i_selected_weight_unit", 0)
                .apply();
    }


}
