package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Registers the step from 109 to 110. What this step changed is not in the tree, so it changes nothing.
 */
class Migration_109_110 : Migration(109, 110) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
