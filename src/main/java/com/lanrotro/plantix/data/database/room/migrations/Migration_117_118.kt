/*
 * Room migration from 117 to 118 adding a nullable video_urls column to both post and post_copy,
 * so existing rows read NULL until they are updated.
 */
package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_117_118 : Migration(117, 118) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "ALTER TABLE post ADD COLUMN video_urls TEXT DEFAULT NULL"
        )
        db.execSQL(
            "ALTER TABLE post_copy ADD COLUMN video_urls TEXT DEFAULT NULL"
        )
    }
}
