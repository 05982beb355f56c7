/*
 * Wraps a Retrofit POST call in a cold Flow of Resource states that always begins with Loading.
 * The backed variant saves the mapped body and then streams a local query as Success values, while
 * the plain variant emits the mapped body once. Both treat codes in validResponseCodes as success
 * and fail 502..511 without calling onApiFailure. Other codes call onApiFailure, and an
 * IOException yields RETRY.
 */
package com.lanrotro.plantix.network

import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import retrofit2.Response

inline fun <ResultType, ResponseType, RequestType, EntityType> backedNetworkPostRequest(
    crossinline cached: suspend () -> ResultType? = { null },
    crossinline query: () -> Flow<ResultType?>,
    crossinline createRequest: suspend () -> RequestType,
    crossinline request: suspend (RequestType?) -> Response<ResponseType>,
    crossinline map: suspend (ResponseType) -> EntityType,
    crossinline save: suspend (EntityType) -> Unit,
    crossinline onMappingFailure: (MappingException) -> Unit = {},
    crossinline onApiFailure: (Int, Response<ResponseType>) -> Unit = { _, _ -> },
    validResponseCodes: List<Int> = listOf(HttpURLConnection.HTTP_OK)
): Flow<Resource<ResultType>> = flow {
    // The cached value, which may be null, is shown while the request runs.
    emit(Loading(cached()))

    try {
        // createRequest runs inside the try, so its exceptions are handled like request failures.
        val response = request(createRequest())

        when (val code = response.code()) {
            in validResponseCodes -> {
                // A null body throws NullPointerException, which reaches the Throwable branch and
                // is reported as a mapping failure. Saving finishes before the query is collected.
                save(map(response.body()!!))
                // The flow keeps emitting as long as the query does, skipping nulls and repeats,
                // so A, A, null, B yields Success(A), Success(B).
                emitAll(query()
                    .filterNotNull()
                    .distinctUntilChanged()
                    .map { Success(it) })
            }
            in 502..511 -> emit(Failure(FailureType.FATAL))
            else -> {
                onApiFailure(code, response)
                emit(Failure(FailureType.FATAL))
            }
        }
    } catch (io: IOException) {
        emit(Failure(failureType = FailureType.RETRY))
    } catch (ce: CancellationException) {
        // Rethrown so that cancellation stops the collector instead of being reported as a mapping
        // failure.
        throw ce
    } catch (t: Throwable) {
        onMappingFailure(MappingException(t))
        emit(Failure(FailureType.FATAL))
    }
}

inline fun <ResultType, ResponseType, RequestType> networkPostRequest(
    crossinline createRequest: suspend () -> RequestType,
    crossinline request: suspend (RequestType?) -> Response<ResponseType>,
    crossinline map: suspend (ResponseType) -> ResultType,
    crossinline onSuccess: suspend (ResultType) -> Unit,
    crossinline onMappingFailure: (MappingException) -> Unit = {},
    crossinline onApiFailure: (Int, Response<ResponseType>) -> Unit = { _, _ -> },
    validResponseCodes: List<Int> = listOf(HttpURLConnection.HTTP_OK)
): Flow<Resource<ResultType>> = flow {
    emit(Loading())

    try {
        val response = request(createRequest())

        emit(when (val code = response.code()) {
            in validResponseCodes -> {
                val data = map(response.body()!!)
                // onSuccess finishes before Success is emitted.
                onSuccess(data)
                Success(data)
            }
            in 502..511 -> Failure(FailureType.FATAL)
            else -> {
                onApiFailure(code, response)
                Failure(FailureType.FATAL)
            }
        })
    } catch (io: IOException) {
        emit(Failure(failureType = FailureType.RETRY))
    } catch (ce: CancellationException) {
        throw ce
    } catch (t: Throwable) {
        onMappingFailure(MappingException(t))
        emit(Failure(FailureType.FATAL))
    }
}
