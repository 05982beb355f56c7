package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Registers the step from 110 to 111. What this step changed is not in the tree, so it changes nothing.
 */
class Migration_110_111 : Migration(110, 111) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
