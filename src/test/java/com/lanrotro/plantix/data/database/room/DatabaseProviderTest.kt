/*
 * Checks that an old database file at version 73 is not migrated but recreated, and that the fresh
 * database is seeded with tomato as the selected focus crop. The test writes a stray table into
 * the old file and sets its version. It then opens the database through the `DatabaseProvider`
 * singleton, polls for the seeded row, and confirms that the stray table is gone.
 */
package com.lanrotro.plantix.data.database.room

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import com.lanrotro.plantix.data.database.room.entities.FocusCropEntity
import com.lanrotro.plantix.domain.crop.Crop
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseProviderTest {

    /**
     * Runs both before and after each test, so a singleton left open by another test can't skip
     * the open and wipe path, and none is leaked afterwards.
     */
    @Before
    @After
    fun close() {
        DatabaseProvider.instance?.close()
        DatabaseProvider.instance = null
    }

    @Test
    fun aDatabaseBelowVersion74IsWipedAndGetsTomatoAsFocusCrop() {
        val app = RuntimeEnvironment.getApplication()
        // Initializing `WorkManager` a second time throws, so it is only done when no instance
        // exists yet.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        // Writes an old file under the name the provider opens, since the wipe is only visible if
        // the provider finds this table there.
        app.openOrCreateDatabase("gartenbank_v2.db", 0, null).apply {
            execSQL("CREATE TABLE leftover (id INTEGER)")
            version = 73
            close()
        }

        val db = DatabaseProvider.getInstance(app).focusCropDao()
        // The tomato row may not exist yet when `getInstance` returns, so the test polls every 50
        // ms for up to 5000 ms before asserting.
        var crops = runBlocking { db.getFocusCrops() }
        val deadline = System.currentTimeMillis() + 5000
        while (crops.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            crops = runBlocking { db.getFocusCrops() }
        }

        assertEquals(listOf(FocusCropEntity(Crop.TOMATO, true)), crops)
        // A count of 0 in `sqlite_master` shows that the file was recreated rather than upgraded
        // in place.
        DatabaseProvider.instance!!.openHelper.readableDatabase
            .query("SELECT COUNT(*) FROM sqlite_master WHERE name = 'leftover'").use {
                it.moveToFirst()
                assertEquals(0, it.getInt(0))
            }
    }
}
