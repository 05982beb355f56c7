package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Registers the step from 97 to 98. What this step changed is not in the tree, so it changes nothing.
 */
class Migration_97_98 : Migration(97, 98) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
