/*
 * Checks that PruneCalculatorCropDataWorker removes the calculator crops flagged as deleted and
 * keeps the others. The test adds two crops through ProfitCalculatorRepositoryImpl over an
 * in-memory Room database. It flags one as deleted directly through the DAO, runs the worker, and
 * reads the first emission of calculatorCrops.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.app.Application
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.repositories.ProfitCalculatorRepositoryImpl
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.worker.testWorkerParameters
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PruneCalculatorCropDataWorkerTest {

    @Test
    fun removesTheCropsMarkedForDeletion() = runBlocking {
        val app: Application = RuntimeEnvironment.getApplication()
        // allowMainThreadQueries lets the DAO calls run on the runBlocking thread.
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val repository = ProfitCalculatorRepositoryImpl(app, db.profitCalculatorDao())
        repository.addCrops(listOf(Crop.TOMATO, Crop.RICE))
        // The flag is set through the DAO because only the DAO is used here to mark a crop
        // deleted. TOMATO gets the flag and RICE does not.
        db.profitCalculatorDao().setIsCalculatorCropDeleted(cropId = Crop.TOMATO.key, isDeleted = true)

        val result = PruneCalculatorCropDataWorker(app, testWorkerParameters(workDataOf()), repository).doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        // first() takes the flow's current value. After pruning, only RICE remains of the two
        // added crops.
        assertEquals(listOf(Crop.RICE), repository.calculatorCrops.first())
        db.close()
    }
}
