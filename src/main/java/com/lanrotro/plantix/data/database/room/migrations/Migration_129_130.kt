package com.lanrotro.plantix.data.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Registers the step from 129 to 130. What this step changed is not in the tree, so it changes nothing.
 */
class Migration_129_130 : Migration(129, 130) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
