package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Registers the step from 108 to 109. What this step changed is not in the tree, so it changes nothing.
 */
class Migration_108_109 : Migration(108, 109) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
