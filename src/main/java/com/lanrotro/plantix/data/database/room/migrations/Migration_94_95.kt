package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Registers the step from 94 to 95. What this step changed is not in the tree, so it changes nothing.
 */
class Migration_94_95 : Migration(94, 95) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
