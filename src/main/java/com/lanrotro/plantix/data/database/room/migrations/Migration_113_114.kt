/*
 * Room migration from 113 to 114 adding a user_survey table whose composite key lets one category
 * hold many labels, but each label only once.
 */
package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_113_114 : Migration(113, 114) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `user_survey` (`category_key` TEXT NOT NULL, `label` TEXT NOT NULL, PRIMARY KEY(`category_key`, `label`))"
        )
    }
}
