package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Registers the step from 135 to 136. What this step changed is not in the tree, so it changes nothing.
 */
class Migration_135_136 : Migration(135, 136) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
