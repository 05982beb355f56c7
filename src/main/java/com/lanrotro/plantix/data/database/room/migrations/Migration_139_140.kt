package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Registers the step from 139 to 140. What this step changed is not in the tree, so it changes nothing.
 */
class Migration_139_140 : Migration(139, 140) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
