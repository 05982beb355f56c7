/*
 * Sends an order selection to the ONDC select endpoint and turns the outcome into a Resource. The
 * selection is mapped to a request, sent with requestSelectOrder, and the HTTP status code decides
 * between a Success wrapping the mapped body and a FATAL Failure. Thrown exceptions become RETRY
 * for I/O errors or FATAL otherwise, while cancellation is rethrown.
 */
package com.lanrotro.plantix.data.repositories

import com.lanrotro.plantix.data.api.models.ondc.response.OndcOrderSelectResponse
import com.lanrotro.plantix.data.repositories.mapper.OndcOrderRequestMapper
import com.lanrotro.plantix.data.repositories.mapper.OndcOrderSelectResponseMapper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.OndcOrderSelectResult
import com.lanrotro.plantix.domain.ondc.OndcOrderSelection
import com.lanrotro.plantix.network.MappingException
import retrofit2.Response
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * onApiFailure runs only for codes that are neither in validResponseCodes nor within 502..511, for
 * example 404.
 */
internal suspend fun OndcRepositoryImpl.selectOrderRequest(
    validResponseCodes: List<Int>,
    onApiFailure: (Int, Response<OndcOrderSelectResponse>) -> Unit,
    order: OndcOrderSelection,
): Resource<OndcOrderSelectResult> {
    try {
        val request = OndcOrderRequestMapper.map(order)
        val response = request.requestSelectOrder()
        return when (response.code()) {
            in validResponseCodes -> {
                // A null body throws here, and the Throwable branch turns that into a logged FATAL
                // failure.
                Success(
                    OndcOrderSelectResponseMapper.map(
                        response.body()!!
                    )
                )
            }

            // Server errors in this range are not passed to onApiFailure.
            in 502..511 -> Failure(FailureType.FATAL)
            else -> {
                onApiFailure(response.code(), response)
                Failure(FailureType.FATAL)
            }
        }
    } catch (ioException: IOException) {
        // Network I/O errors such as timeouts are reported as retryable.
        return Failure(FailureType.RETRY)
    } catch (cancellationException: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of turning into a Failure.
        throw cancellationException
    } catch (throwable: Throwable) {
        Timber.e(MappingException(throwable))
        return Failure(FailureType.FATAL)
    }
}
