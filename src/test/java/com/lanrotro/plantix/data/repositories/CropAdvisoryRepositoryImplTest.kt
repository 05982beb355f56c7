/*
 * Tests how the crop advisory repository caches what it fetches from the advisory API in a Room
 * database. A reflection proxy stands in for the API: it records each called method name in
 * fetches, answers three methods from fixed data and throws for any other. Counting those names
 * shows which requests reach the network and which are served from the store. Each test gets a
 * fresh in-memory database that allows main-thread queries and is closed afterwards.
 */
package com.lanrotro.plantix.data.repositories

import android.app.Application
import android.location.Location
import androidx.room.Room
import com.lanrotro.plantix.data.api.ApeAPIService
import com.lanrotro.plantix.data.api.models.ape.CropAdvisoryEventImageResponse
import com.lanrotro.plantix.data.api.models.ape.CropAdvisoryEventMinimalResponse
import com.lanrotro.plantix.data.api.models.ape.CropAdvisoryEventResponse
import com.lanrotro.plantix.data.api.models.ape.CropAdvisoryResponse
import com.lanrotro.plantix.data.api.models.ape.CropAdvisoryUidResponse
import com.lanrotro.plantix.data.api.models.ape.StageResponse
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CropAdvisoryRepositoryImplTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val fetches = mutableListOf<String>()
    /**
     * Mutable so a test can switch the uid answer to a no-content response before calling the
     * repository.
     */
    private var uidResponse: Response<CropAdvisoryUidResponse> = Response.success(CropAdvisoryUidResponse("uid-1"))
    private val api = Proxy.newProxyInstance(ApeAPIService::class.java.classLoader, arrayOf(ApeAPIService::class.java)) { _, method, _ ->
        fetches.add(method.name)
        when (method.name) {
            "getCropAdvisoryUid" -> uidResponse
            "getCropAdvisory" -> Response.success(
                CropAdvisoryResponse(
                    listOf(
                        CropAdvisoryEventMinimalResponse(
                            7, "weeding", 3, 9, "Weeding", CropAdvisoryEventImageResponse(listOf("img"), listOf("cap")),
                            emptyList(), "cultivation", "procedure"
                        )
                    ),
                    listOf(StageResponse(1, 20, "pre-seedling"), StageResponse(2, 40, "vegetative"))
                )
            )
            "getAdvisoryEvent" -> Response.success(CropAdvisoryEventResponse(7, "weeding", "Weeding", description = "Pull them", nutshell = "Weeds out"))
            else -> throw UnsupportedOperationException(method.name)
        }
    } as ApeAPIService
    private val repository = CropAdvisoryRepositoryImpl(app, api, db.cropAdvisoryDao())

    @After
    fun close() = db.close()

    @Test
    fun theAdvisoryAndItsEventsAreFetchedOnceThenServedFromTheStore() = runBlocking {
        // Asking twice with the same crop and language must give the same uid, and the final fetch
        // list shows only one request was made.
        repeat(2) { assertEquals(Success("uid-1"), repository.getCropAdvisoryUid(Crop.TOMATO, "en", Location(""))) }
        repeat(2) {
            val events = (repository.getCropAdvisoryMinimalEvents(Crop.TOMATO, "en") as Success).data
            assertEquals(listOf("weeding"), events.map { it.identifier })
        }
        // The stages come back in API order without a fetch of their own, so they are read from
        // what the advisory fetch stored.
        assertEquals(listOf("pre-seedling", "vegetative"), repository.getCropAdvisoryStages(Crop.TOMATO).map { it.name })

        // The event is looked up by the id of its stored row, read from the DAO, which holds
        // exactly one event for the crop.
        val eventId = db.cropAdvisoryDao().getEvents(Crop.TOMATO.key).single().id
        repeat(2) { assertEquals("weeding", (repository.getCropAdvisoryEvent(eventId, "en") as Success).data.identifier) }
        assertEquals("Weeds out", db.cropAdvisoryDao().getEventById(eventId)!!.nutshell)
        // Exactly one call per resource: the second uid, event list and event requests were all
        // answered from the store.
        assertEquals(listOf("getCropAdvisoryUid", "getCropAdvisory", "getAdvisoryEvent"), fetches)
    }

    @Test
    fun noAdvisoryForThePlaceIsABlankUidAskedForAgainAndCanBeRequested() = runBlocking {
        // A 204 response with no body stands for no advisory at this place.
        uidResponse = Response.success<CropAdvisoryUidResponse>(204, null)
        // The blank uid is returned as a Success but is not cached. Both calls reach the API, so
        // fetches holds two entries.
        repeat(2) { assertEquals(Success(""), repository.getCropAdvisoryUid(Crop.TOMATO, "en", Location(""))) }
        assertEquals(2, fetches.size)

        // The requested flag is stored per crop and read back by isAdvisoryRequested.
        repository.setCropAdvisoryRequested(Crop.TOMATO, true)
        assertTrue(repository.isAdvisoryRequested(Crop.TOMATO))
    }
}
