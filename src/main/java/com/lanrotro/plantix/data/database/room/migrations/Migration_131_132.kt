package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Registers the step from 131 to 132. What this step changed is not in the tree, so it changes nothing.
 */
class Migration_131_132 : Migration(131, 132) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
