package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Registers the step from 130 to 131. What this step changed is not in the tree, so it changes nothing.
 */
class Migration_130_131 : Migration(130, 131) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
