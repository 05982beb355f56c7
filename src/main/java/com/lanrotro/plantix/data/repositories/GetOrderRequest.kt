/*
 * Loads one ONDC order by orderId, from the dev endpoint when isAlpha is set, and maps the outcome
 * into a Resource just as the issue request does.
 */
package com.lanrotro.plantix.data.repositories

import com.lanrotro.plantix.data.repositories.mapper.OndcOrdersResponseMapper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.OndcOrder
import com.lanrotro.plantix.network.MappingException
import retrofit2.Response
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.CancellationException

internal suspend fun OndcRepositoryImpl.getOrderRequest(
    validResponseCodes: List<Int>,
    onApiFailure: (code: Int, response: Response<*>) -> Unit,
    orderId: String
): Resource<OndcOrder> {
    return try {
        val response = if (isAlpha) ondcAPIService.getOrderDev(orderId = orderId)
        else ondcAPIService.getOrder(orderId = orderId)
        if (response.code() in validResponseCodes) {
            // Mapping errors and a null body (via !!) are caught below, logged through Timber as
            // MappingException and reported as FATAL.
            val data = OndcOrdersResponseMapper.map(response.body()!!)
            Success(data)
        } else if (response.code() in 502..511) {
            Failure(FailureType.FATAL)
        } else {
            // Only codes outside validResponseCodes and 502..511 reach the callback, e.g. 404,
            // before FATAL is returned.
            onApiFailure(response.code(), response)
            Failure(FailureType.FATAL)
        }
    } catch (e: IOException) {
        // Network I/O failures are the only case marked RETRY.
        Failure(FailureType.RETRY)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Timber.e(MappingException(e))
        Failure(FailureType.FATAL)
    }
}
