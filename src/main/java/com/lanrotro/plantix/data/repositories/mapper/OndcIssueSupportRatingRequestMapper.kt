/*
 * Converts a domain issue support rating into the API request for rating an issue, running the
 * conversion on a coroutine dispatcher.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.ondc.request.OndcIssueRatingRequest
import com.lanrotro.plantix.domain.ondc.OndcIssueSupportRating
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object OndcIssueSupportRatingRequestMapper {

    /**
     * Callers suspend until the request is built on Dispatchers.Default or on a dispatcher they
     * pass in.
     */
    internal suspend fun map(
        rating: OndcIssueSupportRating,
        dispatcher: CoroutineDispatcher = Dispatchers.Default,
    ): OndcIssueRatingRequest = withContext(dispatcher) {
        // The request carries only the rating's key.
        OndcIssueRatingRequest(
            rating.key,
        )
    }
}
