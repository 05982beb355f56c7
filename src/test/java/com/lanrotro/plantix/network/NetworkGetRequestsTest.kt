/*
 * Plain JUnit tests for the two flow builders of network GET requests, collected with toList under
 * runBlocking. networkGetRequest emits Loading and then Success of the mapped body, or a Failure
 * whose type depends on the error. IO errors become RETRY; API errors and mapping errors become
 * FATAL. backedNetworkGetRequest starts from a cached value and skips the fetch when shouldFetch
 * says no.
 */
package com.lanrotro.plantix.network

import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import java.io.IOException
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

/**
 * No Android runner is needed; the builders take plain lambdas in place of a service.
 */
class NetworkGetRequestsTest {

    @Test
    fun validCodeIsMappedAndPassedToOnSuccess() = runBlocking {
        val seen = mutableListOf<Int>()
        val result = networkGetRequest(
            fetch = { Response.success("21") },
            map = { it.toInt() * 2 },
            onSuccess = { seen += it },
        ).toList()
        // "21" maps to 21 × 2 = 42, which is both emitted and passed to onSuccess.
        assertEquals(listOf(Loading(), Success(42)), result)
        assertEquals(listOf(42), seen)
    }

    @Test
    fun apiErrorsAreFatalAndOnlyCodesOutside502To511AreReported() = runBlocking {
        // Each case pairs a status code with whether onApiFailure should see it: 404 and 500 are
        // reported, 503 falls inside 502–511 and is not.
        for ((code, reported) in listOf(404 to true, 500 to true, 503 to false)) {
            val codes = mutableListOf<Int>()
            val result = networkGetRequest<String, String>(
                fetch = { Response.error(code, "".toResponseBody()) },
                map = { it },
                onSuccess = {},
                onApiFailure = { c, _ -> codes += c },
            ).toList()
            // Every API error ends in FATAL, reported or not.
            assertEquals(Failure(FailureType.FATAL), result.last())
            // True only when the callback got exactly this one code.
            assertEquals(reported, codes == listOf(code))
        }
    }

    @Test
    fun ioErrorIsRetryAndMappingErrorIsFatal() = runBlocking {
        // A thrown IOException ends the flow with RETRY.
        val io = networkGetRequest<String, String>(fetch = { throw IOException() }, map = { it }, onSuccess = {}).toList()
        assertEquals(Failure(FailureType.RETRY), io.last())

        var mappingFailure: MappingException? = null
        val mapping = networkGetRequest<Int, String>(
            fetch = { Response.success("x") },
            map = { it.toInt() },
            onSuccess = {},
            onMappingFailure = { mappingFailure = it },
        ).toList()
        assertEquals(Failure(FailureType.FATAL), mapping.last())
        // The mapping failure wraps the original exception: "x".toInt() throws
        // NumberFormatException.
        assertTrue(mappingFailure?.cause is NumberFormatException)
    }

    @Test
    fun backedRequestKeepsFreshCacheAndSkipsFetch() = runBlocking {
        var fetched = false
        // shouldFetch returns false, so the fetch lambda must never run.
        val result = backedNetworkGetRequest<String, String, String>(
            cached = { "cached" },
            shouldFetch = { false },
            query = { flowOf("cached") },
            fetch = { fetched = true; Response.success("new") },
            map = { it },
            save = {},
        ).toList()
        // Loading already carries the cached value, and Success repeats what the query flow emits.
        assertEquals(listOf(Loading("cached"), Success("cached")), result)
        assertEquals(false, fetched)
    }
}
