package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Registers the step from 141 to 142. What this step changed is not in the tree, so it changes nothing.
 */
class Migration_141_142 : Migration(141, 142) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
