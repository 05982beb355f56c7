/*
 * Runs the real `FocusCropRepositoryImpl` over the Room focus crop DAO on an in-memory database.
 * The test seeds rows, applies one focus crop update and reads the result back through the
 * repository's query methods. It shows which stored crops are kept, added, removed or reselected.
 */
package com.lanrotro.plantix.data.database.room.daos

import android.app.Application
import androidx.room.Room
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.database.room.entities.FocusCropEntity
import com.lanrotro.plantix.data.repositories.FocusCropRepositoryImpl
import com.lanrotro.plantix.domain.crop.Crop
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FocusCropDaoTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun updateFocusCropsKeepsUserCropsAddsNewOnesAndMarksTheSelected() = runBlocking {
        val repository = FocusCropRepositoryImpl(db.focusCropDao())
        // The seed rows are tomato, selected, and apple, which the update will not list.
        db.focusCropDao().insertFocusCropSync(FocusCropEntity(Crop.TOMATO, true))
        db.focusCropDao().insertFocusCropSync(FocusCropEntity(Crop.APPLE, false))

        // After the update, apple is gone because neither list includes it. Corn is added and
        // selected, and tomato stays but loses its selection.
        repository.updateFocusCrops(
            focusCrops = listOf(Crop.TOMATO, Crop.CORN),
            userCrops = listOf(Crop.TOMATO, Crop.CORN),
            selectedFocusCrop = Crop.CORN
        )

        // Results are cast to the entity for equality checks and sorted by key, so the query's
        // order doesn't matter.
        val stored = repository.getFocusCrops().map { it as FocusCropEntity }.sortedBy { it.crop.key }
        assertEquals(listOf(FocusCropEntity(Crop.CORN, true), FocusCropEntity(Crop.TOMATO, false)), stored)
        // `isFocusCrop` and the key list work with crop key strings, and corn's key here is
        // "MAIZE".
        assertEquals(listOf("MAIZE", "TOMATO"), repository.getUserFocusCropKeysSync().sorted())
        assertTrue(repository.isFocusCrop("MAIZE"))
        assertFalse(repository.isFocusCrop("APPLE"))
    }
}
