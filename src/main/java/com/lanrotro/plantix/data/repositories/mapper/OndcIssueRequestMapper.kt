/*
 * Turns domain issue data into an issue creation request on the given dispatcher, requiring a
 * non-blank order id, sub order id and description and throwing IllegalArgumentException
 * otherwise.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.ondc.request.OndcIssueRequest
import com.lanrotro.plantix.domain.ondc.OndcIssueData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object OndcIssueRequestMapper {

    internal suspend fun map(
        data: OndcIssueData,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): OndcIssueRequest = withContext(dispatcher) {
        // The checks run in argument order, so when several fields are blank, the first one
        // decides the error message.
        return@withContext OndcIssueRequest(
            orderId = requireNotNull(data.orderId.ifBlank { null }) {
                "Can't create issue without order id."
            },
            subOrderId = requireNotNull(data.subOrderId.ifBlank { null }) {
                "Can't create issue without sub order id."
            },
            description = requireNotNull(data.description.ifBlank { null }) {
                "Can't create issue without description."
            },
            issueType = data.type.key,
            images = data.images.ifEmpty { null }
        )
    }
}
