package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Registers the step from 132 to 133. What this step changed is not in the tree, so it changes nothing.
 */
class Migration_132_133 : Migration(132, 133) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
