/*
 * Escalates an issue by posting a mapped message for issueId, using the Dev endpoint when isAlpha
 * is set, and converts the outcome into a Resource<Unit>. Status codes follow the same three-way
 * rule as the other issue calls. A thrown IOException becomes RETRY, cancellation is rethrown, and
 * any other error becomes FATAL.
 */
package com.lanrotro.plantix.data.repositories

import com.lanrotro.plantix.data.repositories.mapper.OndcIssueEscalateRequestMapper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.network.MappingException
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.Response
import timber.log.Timber

internal suspend fun OndcRepositoryImpl.escalateIssue(
    validResponseCodes: List<Int>,
    onApiFailure: (Int, Response<*>) -> Unit,
    issueId: String,
    message: String
): Resource<Unit> {
    return try {
        val requestBody = OndcIssueEscalateRequestMapper.map(
            message
        )
        val response = if (isAlpha) {
            ondcAPIService.escalateIssueDev(
                issueId = issueId,
                request = requestBody
            )
        } else {
            ondcAPIService.escalateIssue(
                issueId = issueId,
                request = requestBody
            )
        }
        val statusCode = response.code()
        if (statusCode in validResponseCodes) {
            Success(response.body()!!)
        } else if (statusCode in 502..511) {
            // Server side problems
            Failure(FailureType.FATAL)
        } else {
            // Only codes outside validResponseCodes and outside 502..511 reach the callback, for
            // example 404 or 500, while a 503 returns FATAL without it.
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
        // Cancellation was rethrown above, so this catch sees only other failures, such as mapper
        // errors, and logs them wrapped in MappingException.
        Timber.e(MappingException(e))
        Failure(FailureType.FATAL)
    }
}
