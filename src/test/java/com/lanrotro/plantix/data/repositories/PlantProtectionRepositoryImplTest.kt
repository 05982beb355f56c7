/*
 * Tests that the plant protection repository fetches a treatment from the advisory API once and
 * then serves it from Room. A reflection proxy allows only getTreatments and counts its calls.
 */
package com.lanrotro.plantix.data.repositories

import android.app.Application
import androidx.room.Room
import com.lanrotro.plantix.data.api.ApeAPIService
import com.lanrotro.plantix.data.api.models.ape.TreatmentResponse
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.plant_protection.ApplicationMethod
import com.lanrotro.plantix.domain.plant_protection.ControlMethod
import com.lanrotro.plantix.domain.plant_protection.DosageUnit
import com.lanrotro.plantix.domain.plant_protection.Treatment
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
class PlantProtectionRepositoryImplTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private var fetches = 0
    private val api = Proxy.newProxyInstance(ApeAPIService::class.java.classLoader, arrayOf(ApeAPIService::class.java)) { _, method, _ ->
        require(method.name == "getTreatments") { method.name }
        fetches++
        Response.success(listOf(TreatmentResponse("t-1", "foliar_spray", listOf("curative"), 1.5, 2.0, "ml", treatmentsMin = 1, treatmentsMax = 3)))
    } as ApeAPIService

    @After
    fun close() = db.close()

    @Test
    fun aTreatmentIsFetchedOnceAndThenServedFromTheStoreWhileFresh() = runBlocking {
        val repository = PlantProtectionRepositoryImpl(db.plantProtectionDao(), api)

        repeat(2) {
            // The cast and the non-null assertion fail the test if no treatment is returned.
            val treatment = (repository.getTreatment("ppp-1", Crop.TOMATO, 7, ControlMethod.CURATIVE) as Success<Treatment?>).data!!
            // "foliar_spray" maps to FOLIAR_SPRAY, "ml" to ML_PER_DILUTION, and the maximum
            // treatment count of 3 is kept.
            assertEquals(listOf<Any>("t-1", ApplicationMethod.FOLIAR_SPRAY, DosageUnit.ML_PER_DILUTION, 3),
                listOf(treatment.treatmentId, treatment.applicationMethod, treatment.dosageUnit, treatment.treatmentCountMax))
        }
        // The second request with the same product, crop, number and control method was answered
        // from the store.
        assertEquals(1, fetches)
    }
}
