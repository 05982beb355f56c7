/*
 * Builds the answer to an issue info request from a message and an image list, running on the
 * given dispatcher.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.ondc.request.OndcIssueInfoAnswerRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object OndcIssueInfoRequestResponseMapper {

    internal suspend fun map(
        message: String,
        images: List<String>,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): OndcIssueInfoAnswerRequest = withContext(dispatcher) {
        return@withContext OndcIssueInfoAnswerRequest(
            message = message.also {
                // A blank message throws IllegalArgumentException.
                require(it.isNotBlank()) { "Can not create issue info request answer without message." }
            },
            images = images.mapNotNull { it.ifBlank { null } }
        )
    }
}
