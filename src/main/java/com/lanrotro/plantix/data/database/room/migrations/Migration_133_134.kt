package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Registers the step from 133 to 134. What this step changed is not in the tree, so it changes nothing.
 */
class Migration_133_134 : Migration(133, 134) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
