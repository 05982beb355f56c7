package com.lanrotro.plantix.network

import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Use this method for a POST request with suspend functions.
 * This method always executes the query first. If there is no cached result or [shouldFetch] returns true,
 * the request is sent, the data is inserted and queried again and returned. Otherwise the cached result is returned.
 *
 * A POST request will always send data and get a response. If the response is valid we will map it to an
 * entity object and store it to the database. After that we are querying the database for the new cached entity and return it to the client.
 * The client gets a resource object with data and/or a resource object with an error type.
 *
 * @return [Resource] the request result.
 */
suspend inline fun <ResultType, ResponseType, EntityType, reified RequestType> suspendedBackedNetworkPostRequest(
    crossinline query: suspend () -> ResultType?,
    crossinline shouldFetch: suspend (ResultType) -> Boolean,
    crossinline createRequest: suspend () -> RequestType,
    crossinline request: suspend (RequestType) -> Response<ResponseType>,
    crossinline map: suspend (ResponseType) -> EntityType,
    crossinline save: suspend (EntityType) -> Unit,
    crossinline onMappingFailure: (MappingException) -> Unit = {},
    crossinline onApiFailure: (responseCode: Int, response: Response<ResponseType>) -> Unit = { _, _ -> },
    validResponseCodes: List<Int> = listOf(200),
    dispatcher: CoroutineDispatcher = Dispatchers.Default
): Resource<ResultType> {
    return withContext(dispatcher) {
        return@withContext try {
            val cache = query()
            // shouldFetch is only called with a non-null cache.
            if (cache == null || shouldFetch(cache)) {
                val response = request(createRequest())
                val responseCode = response.code()
                // With the default list only 200 is accepted, so 201 or 204 take the failure path.
                if (responseCode in validResponseCodes) {
                    // A null body on an accepted code throws here and ends in the Throwable
                    // branch, which calls onMappingFailure and returns FATAL.
                    val responseBody = response.body()!!
                    save(map(responseBody))
                    // The result is read back after saving, not taken from the mapped entity; a
                    // null read throws and is handled like a mapping failure.
                    Success(query()!!) // Query the database
                } else {
                    // Codes 502 to 511 skip onApiFailure; every other rejected code, 500 and 501
                    // included, is passed to it.
                    if (responseCode in 502..511) {
                        Failure(FailureType.FATAL)
                    } else {
                        onApiFailure(responseCode, response)
                        Failure(FailureType.FATAL)
                    }
                }
            } else {
                Success(cache)
            }
        } catch (exception: IOException) {
            Failure(FailureType.RETRY)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            onMappingFailure(MappingException(exception))
            Failure(FailureType.FATAL)
        }
    }
}

/**
 * Sends a POST request and maps a valid response to the result, which is passed to [onSuccess] and returned.
 * IO errors lead to a retry failure, other errors to a fatal failure.
 *
 * @return [Resource] the request result.
 */
suspend inline fun <ResultType, reified ResponseType, reified RequestType> suspendedNetworkPostRequest(
    crossinline createRequest: suspend () -> RequestType,
    crossinline request: suspend (RequestType) -> Response<ResponseType>,
    crossinline getBody: (response: Response<ResponseType>) -> ResponseType = { it.body()!! },
    crossinline map: suspend (ResponseType?) -> ResultType,
    crossinline onSuccess: suspend (result: ResultType) -> Unit,
    crossinline onMappingFailure: (MappingException) -> Unit = {},
    crossinline onApiFailure: (responseCode: Int, response: Response<ResponseType>) -> Unit = { _, _ -> },
    validResponseCodes: List<Int> = listOf(200),
    dispatcher: CoroutineDispatcher = Dispatchers.Default
): Resource<ResultType> {
    return withContext(dispatcher) {
        try {
            val response = request(createRequest())
            val responseCode = response.code()
            if (responseCode in validResponseCodes) {
                val result = map(getBody(response))
                // If onSuccess throws, the caller gets FATAL even though the request succeeded.
                onSuccess(result)
                Success(result)
            } else {
                if (responseCode in 502..511) {
                    Failure(FailureType.FATAL)
                } else {
                    onApiFailure(responseCode, response)
                    Failure(FailureType.FATAL)
                }
            }
        } catch (exception: IOException) {
            Failure(FailureType.RETRY)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            onMappingFailure(MappingException(exception))
            Failure(FailureType.FATAL)
        }
    }
}
