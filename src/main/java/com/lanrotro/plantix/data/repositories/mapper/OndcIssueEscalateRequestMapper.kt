/*
 * Builds an issue escalation request from a message on the given dispatcher, which defaults to
 * Dispatchers.Default.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.ondc.request.OndcIssueEscalateRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object OndcIssueEscalateRequestMapper {

    internal suspend fun map(
        message: String,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): OndcIssueEscalateRequest = withContext(dispatcher) {
        return@withContext OndcIssueEscalateRequest(
            message = message.also {
                // A blank or whitespace-only message throws IllegalArgumentException before the
                // request is built; a valid message passes through untrimmed.
                require(it.isNotBlank()) { "Can not create issue escalation without message." }
            }
        )
    }
}
