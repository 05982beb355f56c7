package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Registers the step from 143 to 144. What this step changed is not in the tree, so it changes nothing.
 */
class Migration_143_144 : Migration(143, 144) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
