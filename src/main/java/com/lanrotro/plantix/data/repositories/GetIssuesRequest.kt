/*
 * Fetches the ONDC issue list and wraps the outcome in a Resource: mapped data on an accepted
 * code, RETRY on I/O errors, FATAL otherwise.
 */
package com.lanrotro.plantix.data.repositories

import com.lanrotro.plantix.data.repositories.mapper.OndcIssuesResponseMapper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.OndcIssue
import com.lanrotro.plantix.network.MappingException
import retrofit2.Response
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.CancellationException

internal suspend fun OndcRepositoryImpl.getIssuesRequest(
    validResponseCodes: List<Int>,
    onApiFailure: (code: Int, response: Response<*>) -> Unit,
): Resource<List<OndcIssue>> {
    return try {
        // isAlpha picks the dev endpoint.
        val response = if (isAlpha) ondcAPIService.getIssuesDev() else ondcAPIService.getIssues()
        if (response.code() in validResponseCodes) {
            // A null body makes !! throw into the Throwable branch, giving FATAL.
            val data = OndcIssuesResponseMapper.map(response.body()!!)
            Success(data)
        } else if (response.code() in 502..511) {
            Failure(FailureType.FATAL)
        } else {
            onApiFailure(response.code(), response)
            Failure(FailureType.FATAL)
        }
    } catch (e: IOException) {
        Failure(FailureType.RETRY)
    } catch (e: CancellationException) {
        // Rethrown so the Throwable branch below cannot swallow coroutine cancellation.
        throw e
    } catch (e: Throwable) {
        Timber.e(MappingException(e))
        Failure(FailureType.FATAL)
    }
}
