/*
 * Checks UpdateSaleUseCase against the Room-backed profit calculator repository on an in-memory
 * database. The crop is added, then a tomato sale is inserted with yield 3 and price 20. The sale
 * is updated to yield 4, price 25 and a quintal unit, and the stored row must hold each new value
 * in its own field, with profit 4 × 25 = 100. The database is closed at the end.
 */
package com.lanrotro.plantix.domain.profit_calculator

import android.app.Application
import androidx.room.Room
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.repositories.ProfitCalculatorRepositoryImpl
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.profit_calculator.usecase.sale.UpdateSaleUseCase
import kotlinx.coroutines.Dispatchers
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
class UpdateSaleUseCaseTest {

    @Test
    fun anUpdatedSaleKeepsItsYieldAndPriceApart() = runBlocking {
        val app: Application = RuntimeEnvironment.getApplication()
        // allowMainThreadQueries lets the repository query on the test thread that runBlocking
        // blocks, which Room otherwise rejects.
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val repository = ProfitCalculatorRepositoryImpl(app, db.profitCalculatorDao())
        repository.addCrops(listOf(Crop.TOMATO))
        // As AddSaleUseCase passes them: yield, then price per unit.
        repository.insertSale(Crop.TOMATO, "first", 3.0, 20.0, YieldUnit.KILOGRAM, 60.0, null)
        // single() fails unless exactly one sale exists for the crop; its id is the one the update
        // targets.
        val id = repository.getSales(Crop.TOMATO).first().single().id

        // Dispatchers.Unconfined starts the work given to it in the calling thread, so the update
        // runs inside this runBlocking before the reads below.
        UpdateSaleUseCase(repository, Dispatchers.Unconfined)(id, "first", 4.0, 25.0, YieldUnit.QUINTAL, null)

        val sale = requireNotNull(repository.getSale(id))
        assertEquals(4.0, sale.yield, 0.0)
        assertEquals(25.0, sale.pricePerUnit, 0.0)
        // Profit is 4 × 25 = 100, taken from the updated yield and price rather than kept at the
        // inserted 60; the quintal unit does not scale it.
        assertEquals(100.0, sale.profit, 0.0)
        db.close()
    }
}
