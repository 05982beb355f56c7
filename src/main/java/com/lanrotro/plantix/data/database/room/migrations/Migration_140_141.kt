package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Registers the step from 140 to 141. What this step changed is not in the tree, so it changes nothing.
 */
class Migration_140_141 : Migration(140, 141) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
