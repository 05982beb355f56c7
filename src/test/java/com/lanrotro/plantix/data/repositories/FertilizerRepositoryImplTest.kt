/*
 * Tests how the fertilizer repository caches fertilization schemes per crop and how it stores the
 * selected NPK combination. A reflection proxy allows only the calculation method. It counts calls
 * in fetches, keeps the second argument in fetchedNitrogen and always returns one scheme. That
 * scheme lists urea in week 0, and both DAP and urea in week 4. Each test gets a fresh in-memory
 * database.
 */
package com.lanrotro.plantix.data.repositories

import android.app.Application
import androidx.room.Room
import com.lanrotro.plantix.data.api.ApeAPIService
import com.lanrotro.plantix.data.api.models.ape.FertilizerCalculationResponse
import com.lanrotro.plantix.data.api.models.ape.Ingredient
import com.lanrotro.plantix.data.api.models.ape.IngredientApplication
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.fertilizer.FertilizationScheme
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FertilizerRepositoryImplTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private var fetches = 0
    private var fetchedNitrogen = 0
    private val api = Proxy.newProxyInstance(ApeAPIService::class.java.classLoader, arrayOf(ApeAPIService::class.java)) { _, method, args ->
        require(method.name == "getFertilizerCalculations") { method.name }
        fetches++
        fetchedNitrogen = args[1] as Int
        val urea = Ingredient("urea", "Urea", 2.0)
        val dap = Ingredient("dap", "DAP", 1.0)
        Response.success(
            listOf(
                FertilizerCalculationResponse(
                    listOf(IngredientApplication(listOf(urea), 0), IngredientApplication(listOf(dap), 4), IngredientApplication(listOf(urea), 4)),
                    "kg",
                    listOf(Ingredient("urea", "Urea", 4.0), dap)
                )
            )
        )
    } as ApeAPIService

    @After
    fun close() = db.close()

    @Test
    fun aCropsSchemesAreFetchedOnceAndReadBackWithTheirWeeksAndNames() = runBlocking {
        val repository = FertilizerRepositoryImpl(db.fertilizerDao(), api, db)

        repeat(2) {
            // Both calls use the same crop, language and values. The second is answered from the
            // database, as the fetch count then shows.
            val schemes = (repository.getFertilizationSchemes("rice", "en", 10, 20, 30) as Success<List<FertilizationScheme>>).data
            assertEquals(1, schemes.size)
        }
        assertEquals(1, fetches)

        // The stored scheme's id comes from the DAO, which holds exactly one scheme for rice.
        val scheme = repository.getFertilizationScheme(db.fertilizerDao().getAllSchemes("rice").single().id)!!
        // Applications in the same week are grouped. Names are sorted and then reversed, so week 4
        // reads Urea before DAP.
        assertEquals(mapOf(0 to listOf("Urea"), 4 to listOf("Urea", "DAP")),
            scheme.scheduledInput.associate { input -> input.week to input.fertilizers.map { it.fertilizerName }.sorted().reversed() })
        // Seasonal amounts come from the response's seasonal list: Urea 4.0 and DAP 1.0, sorted by
        // name and reversed.
        assertEquals(listOf(4.0, 1.0), scheme.seasonalInput.sortedBy { it.fertilizerName }.reversed().map { it.amount })
    }

    @Test
    fun newNpkValuesOfACropFetchItsSchemesAgain() = runBlocking {
        val repository = FertilizerRepositoryImpl(db.fertilizerDao(), api, db)
        repository.setSelectedNpkCombination("rice", 10, 20, 30)
        repository.getFertilizationSchemes("rice", "en", 10, 20, 30)
        // A different NPK combination for the same crop makes the stored schemes stale for the
        // next request.
        repository.setSelectedNpkCombination("rice", 40, 50, 60)

        val schemes = (repository.getFertilizationSchemes("rice", "en", 40, 50, 60) as Success<List<FertilizationScheme>>).data
        // The second fetch was made with nitrogen 40, and the call returns a single scheme.
        assertEquals(listOf(2, 40, 1), listOf(fetches, fetchedNitrogen, schemes.size))
    }

    @Test
    fun theSelectedNpkCombinationOfACropIsStoredAndReplaced() = runBlocking {
        val repository = FertilizerRepositoryImpl(db.fertilizerDao(), api, db)
        repository.setSelectedNpkCombination("rice", 1, 2, 3)
        // The second selection for rice replaces the first, so only 4, 5, 6 is read back.
        repository.setSelectedNpkCombination("rice", 4, 5, 6)

        val npk = repository.getSelectedNpkCombination("rice")!!
        assertEquals(listOf(4, 5, 6), listOf(npk.nitrogenValue, npk.phosphorusValue, npk.potassiumValue))
    }
}
