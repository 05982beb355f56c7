/*
 * Checks how the Carnot repository maps a provider listing into domain providers and tractors. The
 * JSON is parsed with Moshi into the API response type and handed back by a reflection proxy, so
 * the mapping runs without a network.
 */
package com.lanrotro.plantix.data.repositories

import com.lanrotro.plantix.BuildInformationImpl
import com.lanrotro.plantix.data.api.CarnotAPIService
import com.lanrotro.plantix.data.api.models.carnot.CarnotProvidersResponse
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.carnot.CarnotProvider
import com.lanrotro.plantix.domain.carnot.CarnotTractor
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response

class CarnotRepositoryImplTest {

    /**
     * Provider p1 has one priced tractor and one with a blank price. Provider p2 has no tractors.
     * p1's description is padded with spaces and its distance is 1250 metres.
     */
    private val json = """{"providers":[
        {"id":"p1","descriptor":{"name":"Ram Tractors","long_desc":" Ploughing ","images":[],"phone":"9999"},"location":{"id":"l1"},
         "distance_in_meters":1250.0,"items":[
            {"id":"t1","descriptor":{"name":"Mahindra 575","long_desc":"","images":[]},"rating":"4.5","price":{"currency":"INR","value":"800"}},
            {"id":"t2","descriptor":{"name":"No price","long_desc":"","images":[]},"rating":"4.0","price":{"currency":"INR","value":""}}]},
        {"id":"p2","descriptor":{"name":"No tractors","long_desc":"","images":[],"phone":"8888"},"location":{"id":"l2"},
         "distance_in_meters":900.0,"items":[]}]}"""

    @Test
    fun providersAndTractorsThatCanNotBeMappedAreLeftOutAndDistancesAreTenthsOfAKilometre() = runBlocking {
        val body = Moshi.Builder().build().adapter(CarnotProvidersResponse::class.java).fromJson(json)
        // The proxy answers every API method with the same parsed body, so the latitude and
        // longitude passed to getProviders are not checked.
        val api = Proxy.newProxyInstance(CarnotAPIService::class.java.classLoader, arrayOf(CarnotAPIService::class.java)) { _, _, _ ->
            Response.success(body)
        } as CarnotAPIService

        // Only p1 with tractor t1 survives. The blank-priced t2 and the tractorless p2 are
        // dropped, the description is trimmed to "Ploughing", the price "800" becomes 800.0, and
        // 1250 m becomes 1.3 km.
        assertEquals(
            Success(listOf(CarnotProvider("p1", "l1", "Ram Tractors", null, 1.3, "Ploughing", "9999",
                listOf(CarnotTractor("t1", "Mahindra 575", null, "4.5", 800.0, "INR"))))),
            CarnotRepositoryImpl(api, BuildInformationImpl()).getProviders(12.9, 77.6)
        )
    }
}
