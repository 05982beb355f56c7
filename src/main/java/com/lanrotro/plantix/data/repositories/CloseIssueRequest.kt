/*
 * Closes an issue through the ONDC API service and turns the HTTP outcome into a Resource; the
 * receiver's isAlpha flag picks the dev or regular endpoint, and the caller supplies which status
 * codes count as success plus a callback for unexpected ones.
 */
package com.lanrotro.plantix.data.repositories

import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.network.MappingException
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.Response
import timber.log.Timber

internal suspend inline fun OndcRepositoryImpl.closeIssueRequest(
    validResponseCodes: List<Int>,
    onApiFailure: (Int, Response<*>) -> Unit,
    issueId: String,
): Resource<Unit> {
    return try {
        val ondcAPIServiceResponse = if (isAlpha) {
            ondcAPIService.closeIssueDev(issueId = issueId)
        } else {
            ondcAPIService.closeIssue(issueId = issueId)
        }

        val statusCode: Int = ondcAPIServiceResponse.code()
        if (statusCode in validResponseCodes) {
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
        // Rethrown so coroutine cancellation keeps propagating instead of becoming a Failure.
        throw e
    } catch (e: Throwable) {
        val mappingException = MappingException(cause = e)
        Timber.e(mappingException)

        Failure(failureType = FailureType.FATAL)
    }
}
