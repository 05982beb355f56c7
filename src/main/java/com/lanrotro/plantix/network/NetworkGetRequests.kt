package com.lanrotro.plantix.network

import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

import retrofit2.Response

/**
 * A network request decision tree: emits cached data first, then either keeps
 * observing the local query or fetches, maps and saves fresh data from the api.
 */
inline fun <ResultType, ResponseType, EntityType> backedNetworkGetRequest(
    crossinline cached: suspend () -> ResultType? = { null },
    crossinline shouldFetch: suspend (ResultType) -> Boolean,
    crossinline query: () -> Flow<ResultType>,
    crossinline fetch: suspend () -> Response<ResponseType>,
    crossinline map: suspend (ResponseType) -> EntityType,
    crossinline save: suspend (EntityType) -> Unit,
    crossinline onMappingFailure: (MappingException) -> Unit = {},
    crossinline onApiFailure: (code: Int, response: Response<ResponseType>) -> Unit = { _, _ -> },
    validResponseCodes: List<Int> = listOf(200)
) : Flow<Resource<ResultType>> {
    return flow {
        // check to see if we have any of this data in our cache
        val data = cached()

        // emit it immediately even if its stale, most of the time we
        // do this because we want to immediately show something to
        // the user while we get more up-to-date data from the api
        emit(Loading(data))

        // if our cache data is good enough, emit it forever
        if (data != null && !shouldFetch(data)) {
            // A null cache always fetches, so shouldFetch only ever sees non-null data. This does
            // not complete while the query keeps emitting.
            emitAll(query().filterNotNull().distinctUntilChanged().map { Success(it) })
        } else {
            // otherwise hit the api
            try {
                // make a request to the api
                val response: Response<ResponseType> = fetch()
                // A Retrofit Response with a non-2xx code does not throw, so the code is checked
                // here.
                val code: Int = response.code()

                // got everything fine
                if (validResponseCodes.contains(code)) {
                    // map and save the response, then emit from the local query
                    save(map(response.body()!!))
                    // Results come from the local query once save returns, not from the mapped
                    // body.
                    emitAll(query().filterNotNull().distinctUntilChanged().map { Success(it) })
                // server error in the range 502 to 511
                } else if (code in 502..511) {
                    // Codes 502 to 511 fail without calling onApiFailure, while 500 and 501 fall
                    // through to the branch below.
                    emit(Failure(FailureType.FATAL))
                // another error occurred
                } else {
                    onApiFailure(code, response)
                    emit(Failure(FailureType.FATAL))
                }
            } catch (exception: IOException) {
                // error occurred with IO
                emit(Failure(FailureType.RETRY))
            } catch (exception: CancellationException) {
                // Rethrown so that the catch-all below does not turn coroutine cancellation into a
                // Failure emission.
                throw exception
            } catch (exception: Throwable) {
                // error occurred with mapping
                onMappingFailure(MappingException(exception))
                // Any other throwable lands here, including a null body hitting the !! and
                // exceptions thrown by map or save, and all are reported as a mapping failure.
                emit(Failure(FailureType.FATAL))
            }
        }
    }
}

/**
 * Same decision tree without a cache. It emits Loading with no data, then one result, and
 * onSuccess runs before Success is emitted.
 */
inline fun <ResultType, ResponseType> networkGetRequest(
    crossinline fetch: suspend () -> Response<ResponseType>,
    crossinline map: suspend (ResponseType) -> ResultType,
    crossinline onSuccess: suspend (ResultType) -> Unit,
    crossinline onMappingFailure: (MappingException) -> Unit = {},
    crossinline onApiFailure: (code: Int, response: Response<ResponseType>) -> Unit = { _, _ -> },
    validResponseCodes: List<Int> = listOf(200)
) : Flow<Resource<ResultType>> {
    return flow {
        emit(Loading())
        try {
            val response: Response<ResponseType> = fetch()
            val code: Int = response.code()
            if (validResponseCodes.contains(code)) {
                emit(Success(map(response.body()!!).also { onSuccess(it) }))
            } else if (code in 502..511) {
                emit(Failure(FailureType.FATAL))
            } else {
                onApiFailure(code, response)
                emit(Failure(FailureType.FATAL))
            }
        } catch (exception: IOException) {
            emit(Failure(FailureType.RETRY))
        } catch (exception: CancellationException) {
            // Same cancellation rethrow as above.
            throw exception
        } catch (exception: Throwable) {
            onMappingFailure(MappingException(exception))
            emit(Failure(FailureType.FATAL))
        }
    }
}
