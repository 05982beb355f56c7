/*
 * Maps a domain order confirmation into a request model, sends it to the dev or regular confirm
 * endpoint depending on isAlpha, and reports the result as a Resource with no payload. Success
 * needs a status code from the caller's validResponseCodes list, network IOExceptions give RETRY,
 * and any other thrown error is wrapped in MappingException, logged and turned into FATAL.
 */
package com.lanrotro.plantix.data.repositories

import com.lanrotro.plantix.data.api.models.ondc.request.OndcOrderConfirmationRequest
import com.lanrotro.plantix.data.repositories.mapper.OndcOrderConfirmationRequestMapper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.OndcOrderConfirmation
import com.lanrotro.plantix.network.MappingException
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.Response
import timber.log.Timber

internal suspend inline fun OndcRepositoryImpl.confirmOrderRequest(
    validResponseCodes: List<Int>,
    onApiFailure: (Int, Response<*>) -> Unit,
    confirmation: OndcOrderConfirmation,
): Resource<Unit> {
    return try {
        // Mapping runs inside the try, so a mapper exception ends in the Throwable branch as FATAL
        // rather than escaping to the caller.
        val ondcOrderConfirmationRequest: OndcOrderConfirmationRequest =
            OndcOrderConfirmationRequestMapper.map(confirmation)

        val ondcAPIServiceResponse = if (isAlpha) {
            ondcAPIService.confirmOrderDev(
                request = ondcOrderConfirmationRequest,
            )
        } else {
            ondcAPIService.confirmOrder(
                request = ondcOrderConfirmationRequest,
            )
        }

        val statusCode: Int = ondcAPIServiceResponse.code()
        if (statusCode in validResponseCodes) {
            // A valid code with a null body makes the !! throw, which the Throwable branch turns
            // into FATAL.
            val response: Unit = ondcAPIServiceResponse.body()!!

            Success(data = response)
        } else if (statusCode in 502..511) {
            Failure(failureType = FailureType.FATAL)
        } else {
            onApiFailure(statusCode, ondcAPIServiceResponse)

            Failure(failureType = FailureType.FATAL)
        }
    } catch (e: IOException) {
        Failure(failureType = FailureType.RETRY)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        val mappingException = MappingException(cause = e)
        Timber.e(mappingException)

        Failure(failureType = FailureType.FATAL)
    }
}
