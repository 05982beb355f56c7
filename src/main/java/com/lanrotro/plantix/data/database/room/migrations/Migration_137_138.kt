package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Registers the step from 137 to 138. What this step changed is not in the tree, so it changes nothing.
 */
class Migration_137_138 : Migration(137, 138) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
