/*
 * Extracts the issue id from an id response on the given dispatcher.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.ondc.response.OndcIssueIdResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object OndcIssueIdResponseMapper {

    suspend fun map(
        response: OndcIssueIdResponse,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): String = withContext(dispatcher) {
        // ifBlank maps an empty or whitespace id to null so requireNotNull throws
        // IllegalArgumentException; otherwise the id is returned untrimmed.
        return@withContext requireNotNull(response.id.ifBlank { null }) {
            "Can not map ondc issue id without id."
        }
    }
}
