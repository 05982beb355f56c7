package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Registers the step from 142 to 143. What this step changed is not in the tree, so it changes nothing.
 */
class Migration_142_143 : Migration(142, 143) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
