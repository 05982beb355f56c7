/*
 * Sends a rating for one issue, picking the dev or regular endpoint from isAlpha, and turns the
 * outcome into a Resource. Codes listed in validResponseCodes give Success; 502 through 511 give a
 * FATAL failure without calling onApiFailure; any other code calls onApiFailure first and then
 * fails as FATAL.
 */
package com.lanrotro.plantix.data.repositories

import com.lanrotro.plantix.data.repositories.mapper.OndcIssueSupportRatingRequestMapper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.OndcIssueSupportRating
import com.lanrotro.plantix.network.MappingException

import java.io.IOException
import java.util.concurrent.CancellationException

import retrofit2.Response

import timber.log.Timber

internal suspend fun OndcRepositoryImpl.rateIssueSupportRequest(
    validResponseCodes: List<Int>,
    onApiFailure: (code: Int, response: Response<*>) -> Unit,
    issueId: String,
    rating: OndcIssueSupportRating
): Resource<Unit> {
    // The catch order matters: IOException becomes RETRY, CancellationException is rethrown before
    // the catch-all Throwable can swallow it, and anything else is logged and becomes FATAL.
    return try {
        val ratingRequest = OndcIssueSupportRatingRequestMapper.map(rating)
        val response = if (isAlpha) {
            ondcAPIService.rateIssueSupportDev(issueId = issueId, request = ratingRequest)
        } else {
            ondcAPIService.rateIssueSupport(issueId = issueId, request = ratingRequest)
        }

        val code = response.code()
        when {
            code in validResponseCodes -> {
                // A null body makes the !! throw, which the Throwable catch turns into a logged
                // FATAL failure.
                Success(response.body()!!)
            }

            // For example, 503 lands here with no onApiFailure call, while 500 falls through to
            // the else branch and is reported.
            code in 502..511 -> {
                Failure(FailureType.FATAL)
            }

            else -> {
                onApiFailure(code, response)
                Failure(FailureType.FATAL)
            }
        }
    } catch (exception: IOException) {
        Failure(FailureType.RETRY)
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Throwable) {
        Timber.e(MappingException(exception))
        Failure(FailureType.FATAL)
    }
}
