package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Registers the step from 136 to 137. What this step changed is not in the tree, so it changes nothing.
 */
class Migration_136_137 : Migration(136, 137) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
