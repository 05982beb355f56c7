/*
 * Exercises the Retrofit services of APIClient against LocalServer, which is started once before
 * the class runs and stopped after all its tests, so data put by one test stays for the others.
 * Test data is stored with a plain OkHttpClient and then read back through the services. Most
 * tests use an interceptor that passes each request on unchanged. One uses
 * FirebaseTokenAuthInterceptor with a repository that reports NoAccount, to check that a call
 * needing a signature throws instead of being sent.
 */
package com.lanrotro.plantix.data.api

import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.data.api.models.dos_and_donts.CropInfoRequest
import com.lanrotro.plantix.domain.account.NoAccount
import com.lanrotro.plantix.domain.community.UserRepository
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.localserver.LocalServer
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test

class APIClientTest {

    private val apiClient = APIClient(
        buildInfo,
        { chain -> chain.proceed(chain.request()) },
        noSettings,
    )

    @Test
    fun `a call answers what was put to the backend`() = runBlocking {
        put("v1/advisory/uid", """{"crop_cycle_uid":"cycle-7"}""")

        // The server answers with what was stored under v1/advisory/uid, and the test checks the
        // parsed cropCycleUid.
        val response = apiClient.apeAPIService.getCropAdvisoryUid("en", 17.4, 78.5, null, "RICE")

        assertEquals(200, response.code())
        assertEquals("cycle-7", response.body()!!.cropCycleUid)
    }

    @Test
    fun `a survey that does not exist answers no content`() = runBlocking {
        // No survey was stored, so the answer is 204 and Retrofit gives a null body.
        val response = apiClient.groundhogAPIService.getSurvey("crop_health", listOf("MAIZE"), null, null, null)

        assertEquals(204, response.code())
        assertNull(response.body())
    }

    @Test
    fun `an unknown crop is an error response`() = runBlocking {
        val response = apiClient.apeAPIService.getCrop(cropKey = "UNKNOWN_CROP", isoLang = "en")

        assertFalse(response.isSuccessful)
        assertEquals(404, response.code())
    }

    @Test
    fun `what is patched is kept`() = runBlocking {
        // The null fields of the request are left out of the stored JSON, so only crop and
        // sowing_date come back.
        val response = apiClient.dosAndDontsAPIService.patchCropInfo(CropInfoRequest("RICE", null, "2026-06-01", null))

        assertEquals(200, response.code())
        // Reads the stored record back with a plain GET that bypasses APIClient.
        assertEquals(
            """{"crop":"RICE","sowing_date":"2026-06-01"}""",
            client.newCall(Request.Builder().url(baseUrl + "v1/crop_info").build()).execute().body!!.string()
        )
    }

    @Test
    fun `a tracking link that a kept ad item hands out is answered`() = runBlocking {
        // The stored item's eligible URL is answered with 200, and a different tracking URL with
        // 404.
        put("v1/items", """{"eligible_url":"https://ads.example/track/42?view=1"}""")

        assertEquals(200, apiClient.advertisementAPIService!!.callTrackingUrl("https://ads.example/track/42?view=1").code())
        assertEquals(404, apiClient.advertisementAPIService!!.callTrackingUrl("https://ads.example/track/43").code())
    }

    @Test
    fun `a request that must be signed is not sent without an account`() = runBlocking {
        // Only getAuthenticationState answers, with NoAccount, and every other method throws.
        val noAccount = Proxy.newProxyInstance(UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)) { _, method, _ ->
            if (method.name == "getAuthenticationState") NoAccount else throw UnsupportedOperationException(method.name)
        } as UserRepository
        // The interceptor asks the lambda for the repository and checks its authentication state.
        val signingClient = APIClient(buildInfo, FirebaseTokenAuthInterceptor { noAccount }, noSettings)

        try {
            signingClient.groundhogAPIService.getSurvey("crop_health", listOf("MAIZE"), null, null, null)
            fail("The unsigned request was sent.")
        } catch (exception: InsufficientAuthStateException) {
            // The exception carries the very NoAccount object the repository returned.
            assertSame(NoAccount, exception.authenticationState)
        }
    }

    /**
     * Stores a JSON body with a PUT and closes the response without reading it.
     */
    private fun put(path: String, json: String) {
        client.newCall(
            Request.Builder().url(baseUrl + path).put(json.toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
    }

    companion object {
        /**
         * One client is shared by every test and by the put helper.
         */
        private val client = OkHttpClient()
        /**
         * Every AppSettings method answers null.
         */
        private val noSettings =
            Proxy.newProxyInstance(AppSettings::class.java.classLoader, arrayOf(AppSettings::class.java)) { _, _, _ -> null } as AppSettings
        /**
         * Set in startServer before any test runs. Reading it earlier would throw.
         */
        private lateinit var baseUrl: String

        /**
         * Fixed build info describing a debug build of the production flavor.
         */
        private val buildInfo = object : BuildInformation {
            override val versionCode = 1
            override val versionName = "1.0"
            override val isDebug = true
            override val flavor = BuildInformation.Flavor.PRODUCTION
            override val buildType = BuildInformation.BuildType.DEBUG
            override val osSdkVersion = 35
        }

        @BeforeClass
        @JvmStatic
        fun startServer() {
            baseUrl = LocalServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            LocalServer.stop()
        }
    }
}
