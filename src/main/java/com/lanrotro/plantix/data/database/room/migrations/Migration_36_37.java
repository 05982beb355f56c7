/*
 * Replaces feed_post_key for the 36 to 37 step. The old index and table are dropped, then both are
 * created again with the twelve-column unique index that includes user_id. The new table starts
 * empty, so cached feed rows are lost.
 */
package com.lanrotro.plantix.data.database.room.migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrotro.plantix.auth.PlantixAuth;

public final class Migration_36_37 extends Migration {

    public Migration_36_37() {
        super(36, 37);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // The index name is assembled from three literals and ends in query_order_id_post_key,
        // without the _user_id suffix of the index created below.
        PlantixAuth.dropIndex(db,
                "index_feed_post_key_filter_type_id_feed_type_id_"
                        + "lang_iso_add_lang_iso_country_iso_crops_focus_crops_peat_id_"
                        + "query_order_id_post_key");
        PlantixAuth.dropTable(db, "feed_post_key");
        // Creation follows the drop so that IF NOT EXISTS does not keep the previous table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_post_key` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filter_type_id` INTEGER NOT NULL, `feed_type_id` INTEGER NOT NULL, `lang_iso` TEXT, `add_lang_iso` TEXT, `country_iso` TEXT, `crops` TEXT, `focus_crops` TEXT, `peat_id` INTEGER NOT NULL, `query` TEXT, `order_id` INTEGER NOT NULL, `post_key` TEXT NOT NULL, `user_id` TEXT NOT NULL, `synced_at` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_feed_post_key_filter_type_id_feed_type_id_lang_iso_add_lang_iso_country_iso_crops_focus_crops_peat_id_query_order_id_post_key_user_id` ON `feed_post_key` (`filter_type_id`, `feed_type_id`, `lang_iso`, `add_lang_iso`, `country_iso`, `crops`, `focus_crops`, `peat_id`, `query`, `order_id`, `post_key`, `user_id`)");
    }

}
