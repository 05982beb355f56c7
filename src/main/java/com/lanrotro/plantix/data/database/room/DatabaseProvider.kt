/*
 * Builds the one AppDatabase for the process on first use and returns it as a RoomDataSource.
 * getInstance uses double-checked locking on the volatile instance field, so concurrent first
 * calls build only one database. buildDatabase passes in the migration chain and the destructive
 * versions from MigrationProvider. It also adds a callback that, when Room wipes an old schema,
 * drops every table, cancels all WorkManager jobs and stores one focus crop.
 */
package com.lanrotro.plantix.data.database.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.WorkManager
import com.lanrotro.plantix.data.database.room.entities.FocusCropEntity
import com.lanrotro.plantix.domain.crop.Crop
import java.util.concurrent.Executors

class DatabaseProvider {
    companion object {
        @JvmField
        @Volatile
        var instance: AppDatabase? = null

        fun getInstance(context: Context): RoomDataSource {
            // The first read skips the lock once the database exists. The second read inside the
            // lock stops a thread that was waiting from building a second copy.
            return instance ?: synchronized(AppDatabase::class) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "gartenbank_v2.db"
            )
                .fallbackToDestructiveMigrationFrom(*MigrationProvider.DESTRUCTIVE_DATABASE_VERSIONS)
                .addMigrations(*MigrationProvider.createMigrations())
                .addCallback(
                    object : RoomDatabase.Callback() {
                        override fun onCreate(db: SupportSQLiteDatabase) {
                        }

                        // Room calls this after recreating the database because the stored version
                        // was in the destructive list, 1 to 73.
                        override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                            dropAllTables(db)
                            WorkManager.getInstance(context).cancelAllWork()
                            insertInitialCrop()
                        }

                        private fun insertInitialCrop() {
                            val crop = Crop.TOMATO
                            // The insert of Crop.TOMATO, with true as the second FocusCropEntity
                            // argument, runs on a new single-thread executor through the shared
                            // instance rather than through db.
                            Executors.newSingleThreadExecutor().execute {
                                instance!!.focusCropDao().insertFocusCropSync(FocusCropEntity(crop, true))
                            }
                        }

                        private fun dropAllTables(db: SupportSQLiteDatabase) {
                            val cursor =
                                db.query("SELECT name FROM sqlite_master WHERE type='table' AND name != 'sqlite_sequence' AND name != 'android_metadata';")
                            val tables = mutableListOf<String>()
                            cursor.use {
                                while (it.moveToNext()) {
                                    tables.add(it.getString(0))
                                }
                            }
                            if (tables.isNotEmpty()) {
                                for (table in tables) {
                                    db.execSQL("DROP TABLE IF EXISTS $table;")
                                }
                            }
                        }
                    }
                )
                .build()
        }
    }
}
