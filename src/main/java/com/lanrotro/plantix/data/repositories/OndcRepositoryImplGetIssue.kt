/*
 * Fetches one issue by issueId from the Dev or the regular endpoint, chosen by isAlpha, and maps
 * the response body into a domain OndcIssue wrapped in Success. Non-valid codes and thrown errors
 * resolve to Failure the same way as in the other issue calls.
 */
package com.lanrotro.plantix.data.repositories

import com.lanrotro.plantix.data.repositories.mapper.OndcIssuesResponseMapper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.OndcIssue
import com.lanrotro.plantix.network.MappingException
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.Response
import timber.log.Timber

internal suspend fun OndcRepositoryImpl.getIssue(
    validResponseCodes: List<Int>,
    onApiFailure: (Int, Response<*>) -> Unit,
    issueId: String
): Resource<OndcIssue> {
    return try {
        val response = if (isAlpha) {
            ondcAPIService.getIssueDev(issueId = issueId)
        } else {
            ondcAPIService.getIssue(issueId = issueId)
        }
        val statusCode = response.code()
        if (statusCode in validResponseCodes) {
            val body = response.body()!!
            // Mapping runs inside the try, so an exception from OndcIssuesResponseMapper lands in
            // the Throwable catch as a logged FATAL instead of escaping.
            val ondcIssue = OndcIssuesResponseMapper.map(body)
            Success(ondcIssue)
        } else if (statusCode in 502..511) {
            // Server side problems
            Failure(FailureType.FATAL)
        } else {
            onApiFailure(statusCode, response)
            Failure(FailureType.FATAL)
        }
    } catch (e: IOException) {
        // Network problem or transmission issue
        Failure(FailureType.RETRY)
    } catch (e: CancellationException) {
        // Do not catch cancellation
        throw e
    } catch (e: Throwable) {
        // This is reached only after the CancellationException branch has rethrown, so coroutine
        // cancellation still propagates to the caller.
        Timber.e(MappingException(e))
        Failure(FailureType.FATAL)
    }
}
