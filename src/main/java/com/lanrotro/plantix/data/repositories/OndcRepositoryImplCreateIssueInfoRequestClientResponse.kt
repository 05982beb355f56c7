/*
 * Sends a client's reply to an information request on an issue, with a message and a list of
 * images, and turns the HTTP outcome into a Resource. The mapper builds the body, and isAlpha
 * picks the Dev or the regular endpoint. The status code then decides between Success, a FATAL
 * with no callback, or a FATAL reported through onApiFailure, while IOException yields RETRY.
 */
package com.lanrotro.plantix.data.repositories

import com.lanrotro.plantix.data.repositories.mapper.OndcIssueInfoRequestResponseMapper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.network.MappingException
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.Response
import timber.log.Timber

internal suspend fun OndcRepositoryImpl.createIssueInfoRequestClientResponse(
    validResponseCodes: List<Int>,
    onApiFailure: (Int, Response<*>) -> Unit,
    issueId: String,
    requestId: String,
    message: String,
    images: List<String>
): Resource<Unit> {
    return try {
        val requestBody = OndcIssueInfoRequestResponseMapper.map(
            message,
            images
        )
        // A true isAlpha sends the same issueId, requestId and body to the Dev variant of the
        // endpoint.
        val response = if (isAlpha) {
            ondcAPIService.sendIssueInfoClientAnswerDev(
                issueId = issueId,
                requestId = requestId,
                request = requestBody
            )
        } else {
            ondcAPIService.sendIssueInfoClientAnswer(
                issueId = issueId,
                requestId = requestId,
                request = requestBody
            )
        }
        val statusCode = response.code()
        if (statusCode in validResponseCodes) {
            // A null body makes the !! throw, which the Throwable catch logs and turns into FATAL.
            Success(response.body()!!)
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
        Timber.e(MappingException(e))
        Failure(FailureType.FATAL)
    }
}
