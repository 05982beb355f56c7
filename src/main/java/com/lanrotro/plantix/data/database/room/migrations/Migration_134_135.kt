package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Registers the step from 134 to 135. What this step changed is not in the tree, so it changes nothing.
 */
class Migration_134_135 : Migration(134, 135) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
