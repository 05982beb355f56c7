package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Registers the step from 138 to 139. What this step changed is not in the tree, so it changes nothing.
 */
class Migration_138_139 : Migration(138, 139) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
