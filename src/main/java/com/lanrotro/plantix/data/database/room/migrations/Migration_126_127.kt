/*
 * Room migration from 126 to 127 indexing dukaan_product_video.dukaan_product_id, the foreign key
 * column of the table added from 122 to 123.
 */
package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_126_127 : Migration(126, 127) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_dukaan_product_video_dukaan_product_id` ON `dukaan_product_video` (`dukaan_product_id`)"
        )
    }
}
