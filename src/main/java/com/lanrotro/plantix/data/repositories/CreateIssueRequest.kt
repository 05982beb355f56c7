/*
 * Creates an issue on the ONDC API service from domain issue data and returns the new issue id as
 * a String. The data is mapped to a request model, sent to the dev or regular endpoint depending
 * on isAlpha, and the response body is mapped to the id only when the status code is one the
 * caller lists as valid. Status and exception handling match the other request helpers: 502 to 511
 * give FATAL without the callback, other codes call onApiFailure first, IOException gives RETRY,
 * cancellation is rethrown.
 */
package com.lanrotro.plantix.data.repositories

import com.lanrotro.plantix.data.api.models.ondc.request.OndcIssueRequest
import com.lanrotro.plantix.data.repositories.mapper.OndcIssueIdResponseMapper
import com.lanrotro.plantix.data.repositories.mapper.OndcIssueRequestMapper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.OndcIssueData
import com.lanrotro.plantix.network.MappingException
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.Response
import timber.log.Timber

internal suspend inline fun OndcRepositoryImpl.createIssueRequest(
    validResponseCodes: List<Int>,
    onApiFailure: (Int, Response<*>) -> Unit,
    issueData: OndcIssueData,
): Resource<String> {
    return try {
        val ondcIssueRequest: OndcIssueRequest = OndcIssueRequestMapper.map(issueData)

        val ondcAPIServiceResponse = if (isAlpha) {
            ondcAPIService.createIssueDev(request = ondcIssueRequest)
        } else {
            ondcAPIService.createIssue(request = ondcIssueRequest)
        }

        val statusCode: Int = ondcAPIServiceResponse.code()
        if (statusCode in validResponseCodes) {
            val response = ondcAPIServiceResponse.body()!!
            // Errors from this mapping reach the Throwable branch, so they are logged as
            // MappingException.
            val issueIdResponse: String = OndcIssueIdResponseMapper.map(response)

            Success(data = issueIdResponse)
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
