/*
 * Wraps Retrofit GET calls in a coroutine on a chosen dispatcher and turns the outcome into a
 * Resource. The first function reads a local store first, fetches only when the stored value is
 * missing or stale, saves the mapped body and reads the store again. The second maps the body and
 * hands it to onSuccess with no store. Both treat listed codes as success, 502–511 as a silent
 * fatal failure, other codes as fatal after onApiFailure, IOException as retryable, and other
 * throwables as fatal after onMappingFailure.
 */
package com.lanrotro.plantix.network

import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * The returned Success always wraps a value from query: the stored one, or the one read back after
 * save.
 */
internal suspend inline fun <ResultType, ResponseType, EntityType> suspendedBackedNetworkGetRequest(
    crossinline query: suspend () -> ResultType?,
    crossinline shouldFetch: suspend (ResultType) -> Boolean,
    crossinline fetch: suspend () -> Response<ResponseType?>,
    crossinline map: suspend (ResponseType) -> EntityType,
    crossinline save: suspend (EntityType) -> Unit,
    crossinline onMappingFailure: (exception: MappingException) -> Unit = {},
    crossinline onApiFailure: (code: Int, response: Response<ResponseType?>) -> Unit = { _, _ -> },
    validResponseCodes: List<Int> = listOf(HttpURLConnection.HTTP_OK),
    dispatcher: CoroutineDispatcher = Dispatchers.Default
): Resource<out ResultType> = withContext(dispatcher) {
    try {
        // Serve the stored result unless it is missing or a refetch is requested.
        query()?.takeIf { !shouldFetch.invoke(it) }?.let { resource ->
            return@withContext Success(resource)
        }

        val response = fetch()
        val statusCode = response.code()
        if (statusCode in validResponseCodes) {
            // A null body makes !! throw, and the Throwable catch reports that as a mapping
            // failure.
            val mappedModel = map.invoke(response.body()!!)
            save.invoke(mappedModel)
            // Reading the store again makes the result reflect what save wrote; a null here also
            // ends as a mapping failure.
            Success(query()!!)
        } else if (statusCode in HttpURLConnection.HTTP_BAD_GATEWAY until 512) {
            // Server errors in 502..511 fail without reporting to onApiFailure.
            Failure(FailureType.FATAL)
        } else {
            // For example, 500 is outside 502..511, so it reaches onApiFailure, while 503 does
            // not.
            onApiFailure(statusCode, response)
            Failure(FailureType.FATAL)
        }
    } catch (ioError: IOException) {
        Failure(FailureType.RETRY)
    } catch (cancellation: CancellationException) {
        // This catch must come before the Throwable catch so that coroutine cancellation
        // propagates instead of becoming a Failure.
        throw cancellation
    } catch (mappingError: Throwable) {
        onMappingFailure.invoke(MappingException(mappingError))
        Failure(FailureType.FATAL)
    }
}

/**
 * onSuccess runs before the mapped value is returned, so an exception thrown by onSuccess turns
 * the result into a mapping failure.
 */
internal suspend inline fun <ResultType, ResponseType> suspendedNetworkGetRequest(
    crossinline fetch: suspend () -> Response<ResponseType?>,
    crossinline map: suspend (ResponseType) -> ResultType,
    crossinline onSuccess: suspend (ResultType) -> Unit,
    crossinline onMappingFailure: (exception: MappingException) -> Unit = {},
    crossinline onApiFailure: (code: Int, response: Response<ResponseType?>) -> Unit = { _, _ -> },
    validResponseCodes: List<Int> = listOf(HttpURLConnection.HTTP_OK),
    dispatcher: CoroutineDispatcher = Dispatchers.Default
): Resource<out ResultType> = withContext(dispatcher) {
    try {
        val response = fetch()
        val statusCode = response.code()
        if (statusCode in validResponseCodes) {
            val mappedModel = map.invoke(response.body()!!)
            onSuccess.invoke(mappedModel)
            Success(mappedModel)
        } else if (statusCode in HttpURLConnection.HTTP_BAD_GATEWAY until 512) {
            // Server errors in 502..511 fail without reporting to onApiFailure.
            Failure(FailureType.FATAL)
        } else {
            onApiFailure(statusCode, response)
            Failure(FailureType.FATAL)
        }
    } catch (ioError: IOException) {
        Failure(FailureType.RETRY)
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (mappingError: Throwable) {
        onMappingFailure.invoke(MappingException(mappingError))
        Failure(FailureType.FATAL)
    }
}
