/*
 * Tests how the ONDC repository interprets errors from order selection. A reflection proxy accepts
 * only methods whose names start with selectOrder, records each order request and always answers
 * with an error carrying selectCode and a logistics detail message. The image API throws on any
 * call, so the selection path must not touch it.
 */
package com.lanrotro.plantix.data.repositories

import android.app.Application
import androidx.room.Room
import com.lanrotro.plantix.BuildInformationImpl
import com.lanrotro.plantix.data.api.OndcAPIService
import com.lanrotro.plantix.data.api.OndcImageAPIService
import com.lanrotro.plantix.data.api.models.ondc.request.OndcOrderRequest
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.OndcBilling
import com.lanrotro.plantix.domain.ondc.OndcContact
import com.lanrotro.plantix.domain.ondc.OndcOrderSelectResult
import com.lanrotro.plantix.domain.ondc.OndcOrderSelection
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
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
class OndcRepositoryImplTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val requests = mutableListOf<OndcOrderRequest>()
    /**
     * Starts as a conflict. The test switches it to 500 between its two calls.
     */
    private var selectCode = 409

    private val api = Proxy.newProxyInstance(OndcAPIService::class.java.classLoader, arrayOf(OndcAPIService::class.java)) { _, method, args ->
        require(method.name.startsWith("selectOrder")) { method.name }
        // The second argument is the order request the repository built, kept so its items and
        // billing can be checked.
        requests.add(args[1] as OndcOrderRequest)
        Response.error<Any>(selectCode, """{"detail":"Dropoff location not serviceable by Logistics Provider"}""".toResponseBody())
    } as OndcAPIService
    private val imageApi = Proxy.newProxyInstance(
        OndcImageAPIService::class.java.classLoader, arrayOf(OndcImageAPIService::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as OndcImageAPIService

    @After
    fun close() = db.close()

    @Test
    fun aConflictOnSelectionIsTheUnservedLocationAndOtherErrorsAreFatal() = runBlocking {
        val repository = OndcRepositoryImpl(api, imageApi, db.ondcDao(), BuildInformationImpl())
        val selection = OndcOrderSelection(
            products = mapOf("item-1" to 2), latitude = 1.0, longitude = 2.0,
            billing = OndcBilling(OndcBilling.Address("Home", "Ward 4", "Pune", "MH", "411001"), OndcContact("Asha", "9999", null))
        )

        // A 409 on selection counts as a Success whose result is a selection failure for an
        // unserviceable location, not as a failure.
        assertEquals(
            Success(OndcOrderSelectResult.SelectFailure(OndcOrderSelectResult.Reason.LOCATION_NOT_SERVICEABLE)),
            repository.selectOrder(selection)
        )
        selectCode = 500
        // A 500 becomes a fatal Failure.
        assertEquals(Failure(FailureType.FATAL), repository.selectOrder(selection))
        // Both requests turn the products map into the single item item-1 with quantity 2.
        assertEquals(listOf(OndcOrderRequest.Item("item-1", 2)), requests.map { it.items.single() }.distinct())
        // The billing address carries the country code IND, although the selection's address gave
        // no country.
        assertEquals("IND", requests.first().billing.address.country)
    }
}
