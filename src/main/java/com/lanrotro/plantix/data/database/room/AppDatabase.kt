package com.lanrotro.plantix.data.database.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.withTransaction
import com.lanrotro.plantix.data.database.room.converter.CropConverter
import com.lanrotro.plantix.data.database.room.daos.FocusCropDao
import com.lanrotro.plantix.data.database.room.entities.FocusCropEntity

@Database(entities = [FocusCropEntity::class], version = 144, exportSchema = false)
@TypeConverters(CropConverter::class)
abstract class AppDatabase : RoomDatabase(), RoomDataSource {
    abstract override fun focusCropDao(): FocusCropDao

    /**
     * Runs the block in one Room transaction, so a thrown exception rolls back all of its writes.
     */
    override suspend fun runInTransaction(block: suspend () -> Unit) {
        withTransaction(block)
    }
}
